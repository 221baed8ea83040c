// Stand-in for CameraX's Preconditions/Logger helpers.
package camera;

import android.util.Log;

public final class CameraUtil {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Always logs; CameraX's Logger checks level first.
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
