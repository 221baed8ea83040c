// Stand-in for AndroidX Preference: a setting shown in a list; a holds its context.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context a;

    public Preference(Context context) {
        a = context;
    }
}
