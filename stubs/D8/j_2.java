// Stand-in for OkHttp's connection pool settings: runner, limits, push flags and listener.
package D8;

public class j_2 {
    public final G8.d_2 runner;
    public final int connectionsMax, keepAlive, duration, ping;
    public final boolean readServerPushes, pushesEnabled;
    public final B.e_2 listener;

    public j_2(G8.d_2 runner, int connectionsMax, int keepAlive, int duration, int ping, boolean readServerPushes, boolean pushesEnabled, B.e_2 listener) {
        this.runner = runner;
        this.connectionsMax = connectionsMax;
        this.keepAlive = keepAlive;
        this.duration = duration;
        this.ping = ping;
        this.readServerPushes = readServerPushes;
        this.pushesEnabled = pushesEnabled;
        this.listener = listener;
    }
}
