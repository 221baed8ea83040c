// Stand-in for AndroidX's SettableFuture: completes once with a value, an error or another future's outcome.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ResultFuture implements ListenableFuture<Object> {
    private Object value;
    private Throwable error;
    private boolean done, cancelled;
    private final List<Runnable> listeners = new ArrayList<>();

    private boolean complete(Object v, Throwable t, boolean cancel) {
        List<Runnable> run;
        synchronized (this) {
            if (done) return false;
            value = v;
            error = t;
            cancelled = cancel;
            done = true;
            notifyAll();
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    public boolean set(Object v) {
        return complete(v, null, false);
    }

    /**
     * Unlike Guava, a null throwable is not rejected; the future then completes as a success with
     * a null value.
     */
    public boolean setException(Throwable t) {
        return complete(null, t, false);
    }

    /**
     * Unlike Guava, this always returns true and leaves this future settable until the source
     * finishes; a cancelled source fails it instead of cancelling it.
     */
    public boolean setFuture(ResultFuture other) {
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (Throwable t) {
                setException(t);
            }
        }, Runnable::run);
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(r);
                return;
            }
        }
        r.run();
    }

    @Override
    public boolean cancel(boolean interrupt) {
        return complete(null, new CancellationException(), true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (cancelled) throw (CancellationException) error;
        if (error != null) throw new ExecutionException(error);
        return value;
    }
}
