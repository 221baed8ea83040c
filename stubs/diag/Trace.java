// Stand-in for a library's trace log: writes to the Android log.
package diag;

import android.util.Log;

public final class Trace {
    public static void log(String message) {
        Log.d("Trace", message);
    }
}
