// Stand-in for permission_handler's log helper: a message followed by the value.
package logging;

import android.util.Log;

public final class Logs {
    public static void log(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
