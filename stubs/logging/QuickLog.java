// Stand-in for the tracker SDK's log: formatted lines and the current log session.
package logging;

import android.util.Log;

public final class QuickLog {
    public static Object session;

    public static void info(String tag, String format, String arg) {
        Log.i(tag, String.format(format, arg));
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
