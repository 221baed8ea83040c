// Stand-in for Play services' measurement service client: connection, pending work and retries.
package measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class ConnectionManager {
    public final Object app;
    public final List<Runnable> pending = new ArrayList<>();
    public volatile BoundService service;
    public volatile ScheduledExecutorService executor;
    public volatile int retries;
    public Thread worker;

    public ConnectionManager(Object app) {
        this.app = app;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void ensureThread() {
        MeasurementHelper.checkThread(worker);
    }

    public void processPending() {
        for (Runnable r : new ArrayList<>(pending)) r.run();
        pending.clear();
    }

    public synchronized void scheduleRetry() {
        retries++;
    }
}
