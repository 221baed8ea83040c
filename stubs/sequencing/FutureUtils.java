// Stand-in for Guava's Futures.nonCancellationPropagating: follows the future, and cancelling it leaves the input running.
package sequencing;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureUtils {
    public static ListenableFuture nonCancelling(TaskFuture future) {
        PendingFuture output = new PendingFuture();
        output.setFuture((ListenableFuture<?>) future);
        return output;
    }
}
