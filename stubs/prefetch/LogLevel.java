// Stand-in for a prefetcher's log level.
package prefetch;

public enum LogLevel {
    NONE, ERROR, DEBUG
}
