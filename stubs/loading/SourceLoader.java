// Stand-in for Glide's SourceGenerator: the load in flight, its callback and the decode helper.
package loading;

import models.LoadEntry;

public class SourceLoader {
    public static class Helper {
        public CacheStrategy cacheStrategy;
    }

    public volatile LoadEntry activeLoad;
    public LoaderCallback callback;
    public Helper helper;
    public ResourceKey originalKey;
    public Object pendingData;
}
