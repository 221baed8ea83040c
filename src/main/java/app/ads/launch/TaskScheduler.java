/*
 * Runs tasks one at a time on one background thread, each after its delay in seconds. A single
 * instance is created lazily on first request and then shared by the whole process.
 */
package app.ads.launch;

import android.content.Context;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs push jobs on one background thread, each after its delay in seconds.
 */
public final class TaskScheduler {
    private static TaskScheduler instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TaskScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void schedule(Runnable task, int delaySeconds) {
        // A task that throws does not stop later tasks from running, and a delay of 0 runs as soon
        // as the thread is free.
        executor.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
