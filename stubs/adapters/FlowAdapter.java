// Stand-in for kotlinx's scoped collector (kind 2): passes each value downstream while the scope's job is active.
package adapters;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

public class FlowAdapter implements FlowCollector {
    public final FlowCollector collector;
    public final CoroutineScope scope;
    public final int kind;

    public FlowAdapter(FlowCollector collector, CoroutineScope scope, int kind) {
        this.collector = collector;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        JobKt.ensureActive(scope.getCoroutineContext());
        return collector.emit(value, continuation);
    }
}
