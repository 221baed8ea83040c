// Stand-in for Play services' Task implementation: completes once with a value or an error, then runs its queued callbacks.
package pending;

import java.util.ArrayDeque;

public class PendingResult {
    public interface Callback {
        void onComplete(PendingResult result);
    }

    public static final class Callbacks {
        private final ArrayDeque<Callback> queue = new ArrayDeque<>();

        public synchronized void enqueue(Callback callback) {
            queue.add(callback);
        }

        public void flush(PendingResult result) {
            Callback next;
            while (true) {
                synchronized (this) {
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.onComplete(result);
            }
        }
    }

    public final Callbacks callbacks = new Callbacks();
    public boolean complete;
    public Object result;
    public Throwable error;

    public void complete(Object value) {
        finish(value, null);
    }

    /**
     * A null failure is accepted here, while a Play services task rejects a null exception.
     */
    public void fail(Throwable failure) {
        finish(null, failure);
    }

    private void finish(Object value, Throwable failure) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            error = failure;
        }
        callbacks.flush(this);
    }

    public void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        callbacks.flush(this);
    }
}
