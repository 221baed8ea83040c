// Stand-in for a URL prefetcher interface.
package prefetch;

public interface UrlPrefetcher {
    PrefetchResult prefetch(String url);
}
