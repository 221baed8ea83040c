// Stand-in for kotlinx's map operator collector: hands each value, transformed, to the downstream collector.
package collectors;

import coroutines.ResumePoint;
import flow.ValueCollector;
import transform.Transform;

public final class MappingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final Transform transform;
    public final int kind;

    public MappingCollector(ValueCollector downstream, Transform transform, int kind) {
        this.downstream = downstream;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, ResumePoint continuation) {
        return downstream.emit(transform.apply(value), continuation);
    }
}
