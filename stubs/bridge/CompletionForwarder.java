// Stand-in for the coroutine-to-future bridge: deferred outcome to completer.
package bridge;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;
import resolver.FutureCompleter;

public record CompletionForwarder(FutureCompleter completer, int kind, Object source) implements Function1<Throwable, Unit> {
    @Override
    public Unit invoke(Throwable t) {
        if (t == null) completer.complete(((Deferred) source).getCompleted());
        else if (t instanceof CancellationException) completer.cancel(false);
        else completer.fail(t);
        return Unit.INSTANCE;
    }
}
