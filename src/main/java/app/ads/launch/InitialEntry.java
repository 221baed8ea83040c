package app.ads.launch;

import android.content.Context;
import android.util.Log;

// The first entry of a new pending queue: ready at once, it logs the queue's start for its package.
public class InitialEntry extends PendingEntry {
    public InitialEntry(PlatformDispatcher owner) {
        super(() -> Log.i("PendingQueue", "started for " + ((Context) owner.context).getPackageName()), 0L);
    }
}
