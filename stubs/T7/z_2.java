// Stand-in for a kotlinx pass-through collector: each value goes on to the wrapped collector.
package T7;

import kotlin.coroutines.Continuation;
import w8.e_2;

public class z_2 implements e_2 {
    private final e_2 downstream;

    public z_2(e_2 downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object h(Object value, Continuation continuation) {
        return downstream.h(value, continuation);
    }
}
