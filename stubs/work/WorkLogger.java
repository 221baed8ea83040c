// Stand-in for WorkManager's Logger.
package work;

import android.util.Log;

/**
 * Logs every debug line to Logcat, whereas WorkManager's Logger drops debug lines below its
 * configured level (INFO by default).
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
