// Stand-in for an SDK-level check: true from Android 10 (API 29).
package com.google.android.gms.internal.measurement;

import android.os.Build;

public final class Q7_2 {
    public static boolean i() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
