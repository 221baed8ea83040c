// Stand-in for ExecutionSequencer's listener: once the task is done, the next task may start after the previous one; a cancelled output cancels a task not yet started.
package sequencing;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import futures.RunState;

public final class CompletionListener implements Runnable {
    private final TaskFuture task;
    private final SettableFuture taskDone;
    private final ListenableFuture previous;
    private final ListenableFuture output;
    private final GuardedExecutor executor;

    public CompletionListener(TaskFuture task, SettableFuture taskDone, ListenableFuture previous, ListenableFuture output, GuardedExecutor executor, int kind) {
        this.task = task;
        this.taskDone = taskDone;
        this.previous = previous;
        this.output = output;
        this.executor = executor;
    }

    @Override
    public void run() {
        if (task.isDone()) {
            taskDone.setFuture(previous);
        } else if (output.isCancelled() && executor.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
            task.cancel(false);
        }
    }
}
