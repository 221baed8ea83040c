// Stand-in for Glide's AssetPathFetcher; kind 1 fetches the asset as a stream.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public final class k implements e_2 {
    public final AssetManager a;
    public final String b;
    public final int c;

    public k(AssetManager a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
