// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory.
package loader;

import android.content.res.AssetManager;
import com.bumptech.glide.load.data.e_2;

public interface AssetSourceFactory {
    e_2 createAssetFetcher(AssetManager assetManager, String path);
}
