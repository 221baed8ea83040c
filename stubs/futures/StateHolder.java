// Stand-in for Guava ExecutionSequencer's executor state: an atomic run state.
package futures;

import java.util.concurrent.atomic.AtomicReference;

public class StateHolder extends AtomicReference<RunState> {
    public static final int version = 1;

    public StateHolder(RunState state) {
        super(state);
    }
}
