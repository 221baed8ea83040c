// Stand-in for Guava's TrustedFutureInterruptibleAsyncTask: calls the task and makes its owner follow the future it gives.
package sequencing;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTaskBody implements Runnable {
    public final TaskFuture owner;
    public final AsyncCallable callable;

    public AsyncTaskBody(TaskFuture owner, AsyncCallable callable) {
        this.owner = owner;
        this.callable = callable;
    }

    /**
     * Unlike Guava, it tracks no runner thread, so cancelling cannot interrupt the call.
     */
    @Override
    public void run() {
        if (owner.isDone()) {
            return;
        }
        try {
            ListenableFuture future = callable.call();
            if (future == null) {
                throw new NullPointerException("AsyncCallable.call returned null instead of a Future.");
            }
            owner.setFuture(future);
        } catch (Throwable t) {
            owner.setException(t);
        }
    }
}
