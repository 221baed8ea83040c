// Stand-in for Glide's AssetUriLoader and ResourceLoader: assets through a fetcher factory, or resources through a delegate loader.
package loader;

import android.content.Context;
import android.content.res.AssetManager;

public class AssetLoader implements Loader {
    public AssetManager assets;
    public AssetSourceFactory factory;
    public Context context;
    public Loader delegate;

    public AssetLoader(AssetManager assets, int kind, AssetSourceFactory factory) {
        this.assets = assets;
        this.factory = factory;
    }

    public AssetLoader(Context context, Loader delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
