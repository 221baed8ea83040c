// Stand-in for WorkManager's foreground updater: the executor updates run on.
package workutil;

import java.util.concurrent.Executor;

public class NotificationUpdater {
    public final Executor taskExecutor;

    public NotificationUpdater(Executor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
