// Stand-in for Glide's ModelLoader.LoadData: a source key with its fetcher.
package models;

import com.bumptech.glide.load.data.DataFetcher;
import load.SourceKey;

public class LoadEntry {
    public final SourceKey sourceKey;
    public final DataFetcher fetcher;

    public LoadEntry(SourceKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
