// Stand-in for Guava's ExecutionSequencer.TaskNonReentrantExecutor: runs the task on the delegate unless it was cancelled first.
package sequencing;

import java.util.concurrent.Executor;

import futures.RunState;
import futures.StateHolder;

public final class GuardedExecutor extends StateHolder implements Executor {
    public Executor delegate;
    public Object sequencer;

    public GuardedExecutor(RunState state) {
        super(state);
    }

    @Override
    public void execute(Runnable task) {
        if (get() == RunState.CANCELLED) {
            delegate = null;
            sequencer = null;
            return;
        }
        delegate.execute(task);
    }
}
