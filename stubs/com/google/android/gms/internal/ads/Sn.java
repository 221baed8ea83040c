// Stand-in for an obfuscated ads class: the device's SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class Sn {
    public static final int a = Build.VERSION.SDK_INT;
}
