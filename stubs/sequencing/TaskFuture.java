// Stand-in for Guava's TrustedListenableFutureTask: a future that runs its task once when run, then follows the future the task gives.
package sequencing;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import futures.ResultFuture;

public class TaskFuture extends ResultFuture implements Runnable {
    public volatile AsyncTaskBody task;

    public boolean setFuture(ListenableFuture<?> future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (InterruptedException e) {
                setException(e);
            }
        }, Runnable::run);
        return !isDone();
    }

    @Override
    public void run() {
        AsyncTaskBody body = task;
        if (body != null) {
            body.run();
        }
        task = null;
    }
}
