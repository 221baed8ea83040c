// Stand-in for kotlinx.coroutines Deferred: a value or error for its handlers.
package coroutines;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class DeferredValue extends CompletableFuture<Object> implements CompletionSource {
    @Override
    public void onCompletion(Consumer<Throwable> handler) {
        whenComplete((v, t) -> handler.accept(t));
    }
}
