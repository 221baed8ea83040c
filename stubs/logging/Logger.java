// Stand-in for the SDK logger.
package logging;

import android.util.Log;

public final class Logger {
    public static void debug(String message) {
        Log.d("Logger", message);
    }

    public static void error(Exception e) {
        Log.e("Logger", String.valueOf(e), e);
    }
}
