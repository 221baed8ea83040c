// Stand-in for AGConnect's resource lookup: a string resource of the given package, by name.
package config;

import android.content.Context;

public class TextStore {
    public final Context context;
    public final String packageName;

    public TextStore(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public String lookup(String key) {
        int id = context.getResources().getIdentifier(key, "string", packageName);
        return id == 0 ? null : context.getResources().getString(id);
    }
}
