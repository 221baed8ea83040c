// Stand-in for Guava's TrustedListenableFutureTask: a future that runs its task once when run.
package sequencing;

public class TaskFuture extends PendingFuture implements Runnable {
    public volatile AsyncTaskBody task;

    @Override
    public void run() {
        AsyncTaskBody body = task;
        if (body != null) {
            body.run();
        }
        task = null;
    }
}
