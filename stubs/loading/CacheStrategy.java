// Stand-in for Glide's DiskCacheStrategy: which data sources may be written to the data cache.
package loading;

import com.bumptech.glide.load.data.DataFetcher.DataSource;

public enum CacheStrategy {
    ALL, NONE, AUTOMATIC;

    public boolean isDataCacheable(DataSource source) {
        switch (this) {
            case ALL: return source != DataSource.DATA_DISK_CACHE && source != DataSource.MEMORY_CACHE;
            case AUTOMATIC: return source == DataSource.REMOTE;
            default: return false;
        }
    }
}
