// Stand-in for the Meizu push SDK's debug logger.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public final class DebugLogger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
