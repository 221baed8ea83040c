// Stand-in for AGConnect's SecurityResourcesReader state: the store it reads from.
package store;

import android.content.Context;

import config.TextStore;

public class StoreHolder {
    public final Object store;

    public StoreHolder(Context context, String packageName) {
        store = new TextStore(context, packageName);
    }
}
