// Stand-in for kotlinx FlowCollector: takes each emitted value.
package flow;

import coroutines.ResumePoint;

public interface ValueCollector {
    Object emit(Object value, ResumePoint continuation);
}
