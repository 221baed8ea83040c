// Stand-in for CameraX's Threads.checkMainThread.
package support;

import android.os.Looper;

public final class CaptureGuard {
    public static void checkMainThread() {
        if (!Looper.getMainLooper().isCurrentThread()) throw new IllegalStateException("Not in application's main thread");
    }
}
