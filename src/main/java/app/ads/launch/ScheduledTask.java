package app.ads.launch;

import android.os.SystemClock;

import app.core.DispatchHolder;

// Kind 0 runs a task posted through a handler holder; kind 3 updates the holder's session at the given time.
public class ScheduledTask implements Runnable {
    public final Object owner;
    public final Object task;
    public final int kind;

    public ScheduledTask(MainHandlerHolder holder, int kind, Runnable task) {
        this.owner = holder;
        this.kind = kind;
        this.task = task;
    }

    public ScheduledTask(DispatchHolder holder, long timestamp, int kind, boolean unused) {
        this.owner = holder;
        this.kind = kind;
        this.task = timestamp;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((DispatchHolder) owner).onSessionUpdate((Long) task, SystemClock.elapsedRealtime());
        } else {
            ((Runnable) task).run();
        }
    }
}
