// Stand-in for the ads SDK's logger: writes to the Android log.
package adlog;

import android.util.Log;

public final class AdLogger {
    public static void log(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable th) {
        Log.e("Ads", message, th);
    }
}
