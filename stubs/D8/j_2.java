// Stand-in for OkHttp's connection pool settings: task runner, limits, push flags and listener.
package D8;

import okhttp3.ConnectionListener;
import okhttp3.internal.concurrent.TaskRunner;

public class j_2 {
    public final TaskRunner taskRunner;
    public final int connectionsMax, keepAlive, duration, ping;
    public final boolean readServerPushes, pushesEnabled;
    public final ConnectionListener listener;

    public j_2(TaskRunner taskRunner, int connectionsMax, int keepAlive, int duration, int ping, boolean readServerPushes, boolean pushesEnabled, ConnectionListener listener) {
        this.taskRunner = taskRunner;
        this.connectionsMax = connectionsMax;
        this.keepAlive = keepAlive;
        this.duration = duration;
        this.ping = ping;
        this.readServerPushes = readServerPushes;
        this.pushesEnabled = pushesEnabled;
        this.listener = listener;
    }
}
