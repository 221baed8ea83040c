// Stand-in for CameraX's Logger: debug lines to the Android log.
package core;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
