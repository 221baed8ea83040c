// Stand-in for the ads SDK's flag list: the flags the launcher reads, and flag initialisation.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class z7_2 {
    public static final u7_2 Fc = new u7_2(false);
    public static final u7_2 bb = new u7_2(false);
    public static final u7_2 q4 = new u7_2(false);
    public static final u7_2 r4 = new u7_2(false);
    public static Context context;

    public static void a(Context c) {
        context = c.getApplicationContext();
    }
}
