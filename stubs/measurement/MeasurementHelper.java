// Stand-in for Play services' measurement front end: thread checks, interceptor, enabled state, pending property updates.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementHelper {
    public final Object app;
    public volatile EventInterceptor interceptor;
    public Thread worker;
    private final List<PropertyUpdate> pending = new ArrayList<>();

    public MeasurementHelper(Object app) {
        this.app = app;
    }

    static void checkThread(Thread worker) {
        if (worker != null && worker != Thread.currentThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void ensureThread() {
        checkThread(worker);
    }

    public void ensureUsable() {
        MeasurementApp.requireInit(app);
    }

    public void setEnabled(Boolean enabled, boolean persist) {
        MeasurementApp a = (MeasurementApp) app;
        a.enabled = enabled;
        if (persist) a.settings.measurementEnabled = enabled;
    }

    public List<PropertyUpdate> getPending() {
        return pending;
    }

    public void flushPending() {
        PropertyStore store = ((MeasurementApp) app).propertyStore;
        for (PropertyUpdate u : pending) store.saved.put(u.propertyId, u.timestamp);
        pending.clear();
    }
}
