// Stand-in for CameraX's Futures: immediate futures and asynchronous transforms.
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import futureutil.AsyncTransform;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    public static ListenableFuture immediateFuture(Object value) {
        return new ImmediateFuture(value, 0);
    }

    /**
     * Unlike Guava, cancelling the result leaves the input untouched, and a cancelled input fails
     * the result instead of cancelling it.
     */
    public static FutureChain transform(ListenableFuture input, AsyncTransform function, Executor executor) {
        FutureChain out = new FutureChain();
        input.addListener(() -> {
            try {
                propagate(function.apply(input.get()), out);
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    static void propagate(ListenableFuture from, ResultFuture to) {
        from.addListener(new FutureListener(from, 1, to), MoreExecutors.directExecutor());
    }
}
