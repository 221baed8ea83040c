package app.ads.launch;

import android.os.SystemClock;

// One task of the pending queue; it runs once the uptime reaches readyAt.
public class PendingEntry implements Runnable {
    public final Runnable action;
    public final long readyAt;

    public PendingEntry(Runnable action, long readyAt) {
        this.action = action;
        this.readyAt = readyAt;
    }

    public boolean isReady() {
        return SystemClock.uptimeMillis() >= readyAt;
    }

    @Override
    public void run() {
        action.run();
    }
}
