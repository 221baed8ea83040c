// Stand-in for CallbackToFutureAdapter.Completer: the future it completes.
package resolver;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Unlike AndroidX's Completer, it is itself the future.
 */
public class FutureCompleter extends CompletableFuture<Object> implements ListenableFuture<Object> {
    public boolean fail(Throwable t) {
        return completeExceptionally(t);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((v, t) -> executor.execute(listener));
    }
}
