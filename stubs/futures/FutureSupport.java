// Stand-in for Guava's Futures.transformAsync: runs an AsyncTransform step on the input's value, through futures.Futures.transform.
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import futureutil.AsyncTransform;
import java.util.concurrent.Executor;

public final class FutureSupport {
    public static ListenableFuture chain(ListenableFuture input, AsyncTransform step, Executor executor) {
        return Futures.transform(input, step, executor);
    }
}
