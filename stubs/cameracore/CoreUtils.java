// Stand-in for CameraX's Logger and Preconditions.
package cameracore;

import android.util.Log;

public final class CoreUtils {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
