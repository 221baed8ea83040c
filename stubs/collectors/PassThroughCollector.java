// Stand-in for a kotlinx pass-through collector: each value goes on to the wrapped collector.
package collectors;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public class PassThroughCollector implements FlowCollector {
    private final FlowCollector downstream;

    public PassThroughCollector(FlowCollector downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
