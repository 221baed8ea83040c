// Stand-in for a prefetcher's result.
package prefetch;

public enum PrefetchResult {
    SUCCESS
}
