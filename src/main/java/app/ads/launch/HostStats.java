package app.ads.launch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Latest fetch timing per host:port; an elapsed time of -1 marks a failed fetch.
 */
public final class HostStats {
    public static final Map<String, HostStats> latest = new ConcurrentHashMap<>();
    public final int elapsed;
    public final Throwable error;

    private HostStats(int elapsed, Throwable error) {
        this.elapsed = elapsed;
        this.error = error;
    }

    public static void record(int elapsed, Throwable error, String host) {
        latest.put(host, new HostStats(elapsed, error));
    }
}
