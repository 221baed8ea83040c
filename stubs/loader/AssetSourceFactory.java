// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory.
package loader;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.DataFetcher;

public interface AssetSourceFactory {
    DataFetcher createAssetFetcher(AssetManager assetManager, String path);
}
