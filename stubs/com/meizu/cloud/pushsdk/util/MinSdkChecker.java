// Stand-in for Meizu push's MinSdkChecker.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public final class MinSdkChecker {
    public static boolean isSupportNotificationChannel() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
