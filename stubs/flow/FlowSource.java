// Stand-in for kotlinx Flow: emits its values into a collector.
package flow;

import coroutines.ResumePoint;

public interface FlowSource {
    Object collect(ValueCollector collector, ResumePoint continuation);
}
