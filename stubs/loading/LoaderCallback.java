// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback.
package loading;

import com.bumptech.glide.load.data.DataFetcher;
import load.SourceKey;

public interface LoaderCallback {
    void reschedule(int reason);

    void onFetchReady(SourceKey key, Object data, DataFetcher fetcher, DataFetcher.DataSource source, ResourceKey originalKey);

    void onFetchFailed(ResourceKey key, Exception e, DataFetcher fetcher, DataFetcher.DataSource source);
}
