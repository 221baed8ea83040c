// Stand-in for kotlinx FlowCollector: h emits a value.
package w8;

import kotlin.coroutines.Continuation;

public interface e_2 {
    Object h(Object value, Continuation continuation);
}
