// Stand-in for Xiaomi push's MyLog.
package logging;

import android.util.Log;

public final class ClickLogger {
    public static void log(String message) {
        Log.w("MyLog", message);
    }

    public static void info(String message) {
        Log.i("MyLog", message);
    }

    public static void debug(String message) {
        Log.d("MyLog", message);
    }
}
