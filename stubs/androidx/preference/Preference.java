// Stand-in for AndroidX Preference: a setting shown in a list; mContext holds its context.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context mContext;

    public Preference(Context context) {
        mContext = context;
    }
}
