// Stand-in for Play services' AppSet client interface.
package tasks;

import pending.PendingResult;

public interface CallableSource {
    PendingResult requestFuture();
}
