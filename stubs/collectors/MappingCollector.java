// Stand-in for kotlinx's map operator collector: hands each value, transformed, to the downstream collector.
package collectors;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final Function1 transform;
    public final int kind;

    public MappingCollector(FlowCollector downstream, Function1 transform, int kind) {
        this.downstream = downstream;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(transform.invoke(value), continuation);
    }
}
