// Stand-in for Guava's Futures: done values; immediate futures and transforms come from Futures.
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import futureutil.AsyncTransform;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureSupport {
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        while (true) {
            try {
                return future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static ListenableFuture immediate(Object value) {
        return Futures.immediateFuture(value);
    }

    public static ListenableFuture chain(ListenableFuture input, AsyncTransform step, Executor executor) {
        return Futures.transform(input, step, executor);
    }
}
