// Stand-in for OkHttp's RealConnectionPool: task runner, time unit, handler and settings.
package okhttp3.internal.connection;

import java.util.concurrent.TimeUnit;
import okhttp3.internal.concurrent.TaskRunner;

/**
 * Only keeps its constructor arguments, while OkHttp's pool also tracks connections and schedules
 * their cleanup on its task runner.
 */
public class RealConnectionPool {
    public final TaskRunner taskRunner;
    public final TimeUnit timeUnit;
    public final H8.f_2 handler;
    public final D8.j_2 settings;

    public RealConnectionPool(TaskRunner taskRunner, TimeUnit timeUnit, H8.f_2 handler, D8.j_2 settings) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
        this.handler = handler;
        this.settings = settings;
    }
}
