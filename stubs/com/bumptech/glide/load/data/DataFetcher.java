// Stand-in for Glide's DataFetcher: says where its data came from and calls back when loaded.
package com.bumptech.glide.load.data;

public interface DataFetcher {
    enum DataSource { LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE }

    interface DataCallback {
        void onDataReady(Object data);

        void onLoadFailed(Exception e);
    }

    DataSource getDataSource();
}
