// Stand-in for Huawei's log helper.
package logs;

import android.util.Log;

public final class NetworkUtils {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
