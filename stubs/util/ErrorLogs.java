// Stand-in for the push SDK's error log: the message and exception to the Android log.
package util;

import android.util.Log;

public final class ErrorLogs {
    public static void logError(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }
}
