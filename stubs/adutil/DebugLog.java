// Stand-in for the ads SDK's debug log: writes to the Android log.
package adutil;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
