// Stand-in for Glide's AssetPathFetcher; kind 1 fetches the asset as a stream.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/**
 * Unlike Glide's, this stub never opens the asset.
 */
public final class AssetPathFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public AssetPathFetcher(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
