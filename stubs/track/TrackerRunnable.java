// Stand-in for the tracker SDK's task: kind 0 sends the tracker's waiting events.
package track;

public final class TrackerRunnable implements Runnable {
    private final EventTracker tracker;

    public TrackerRunnable(EventTracker tracker, int kind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.flush();
    }
}
