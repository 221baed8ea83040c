// Stand-in for WorkManager's delayed work scheduler: passes work on to its delegate scheduler.
package scheduling;

import spec.WorkRecord;

public class DelayedScheduler {
    public static final String TAG = "DelayedScheduler";
    public final Delegate delegate;

    public DelayedScheduler(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void schedule(WorkRecord... records);
    }
}
