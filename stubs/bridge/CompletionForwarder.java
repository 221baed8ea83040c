// Stand-in for the coroutine-to-future bridge: deferred outcome to completer.
package bridge;

import coroutines.DeferredValue;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;
import resolver.FutureCompleter;

public record CompletionForwarder(FutureCompleter completer, int kind, Object source) implements Consumer<Throwable> {
    @Override
    public void accept(Throwable t) {
        if (t == null) completer.complete(((DeferredValue) source).join());
        else if (t instanceof CancellationException) completer.cancel(false);
        else completer.fail(t);
    }
}
