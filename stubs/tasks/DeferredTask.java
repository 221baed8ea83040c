// Stand-in for Play services' deferred task: kind 25 retries the measurement service connection.
package tasks;

import app.ads.launch.TaskRunnable;
import measurement.ConnectionState;

public final class DeferredTask implements Runnable {
    private final Object target;

    public DeferredTask(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((ConnectionState) ((TaskRunnable) target).target).manager.scheduleRetry();
    }
}
