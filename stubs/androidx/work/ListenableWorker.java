// Stand-in for WorkManager's ListenableWorker: an id and the foreground flag.
package androidx.work;

import java.util.UUID;

public class ListenableWorker {
    private final UUID id = UUID.randomUUID();
    public volatile boolean runInForeground;

    public final UUID getId() {
        return id;
    }

    public final void setRunInForeground(boolean value) {
        runInForeground = value;
    }
}
