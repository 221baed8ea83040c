// Stand-in for AndroidX CallbackToFutureAdapter.Completer: sets the future it completes.
package concurrent;

import sequencing.PendingFuture;

public class Completer {
    public final PendingFuture future = new PendingFuture();

    public boolean set(Object value) {
        return future.set(value);
    }
}
