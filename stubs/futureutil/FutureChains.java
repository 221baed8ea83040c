// Stand-in for CameraX's Futures.propagate.
package futureutil;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import resolver.FutureCompleter;

public final class FutureChains {
    public static void propagate(boolean cancel, ListenableFuture<?> input, FutureCompleter completer, Executor executor) {
        if (cancel) completer.whenComplete((v, t) -> { if (completer.isCancelled()) input.cancel(true); });
        input.addListener(() -> {
            try {
                completer.complete(input.get());
            } catch (ExecutionException e) {
                completer.fail(e.getCause());
            } catch (Exception e) {
                completer.fail(e);
            }
        }, executor);
    }
}
