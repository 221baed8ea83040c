package app.ads.launch;

import java.util.Queue;

// Runs the queue's entries in order while the head is ready; a waiting head is picked up by a later tick.
public class DrainTask implements Runnable {
    public final PlatformDispatcher owner;

    public DrainTask(PlatformDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Queue<PendingEntry> queue = (Queue<PendingEntry>) owner.target;
        PendingEntry entry;
        while ((entry = queue.peek()) != null && entry.isReady()) {
            queue.poll();
            entry.run();
        }
    }
}
