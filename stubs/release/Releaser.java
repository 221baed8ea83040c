// Stand-in for the releaser that runs a release callback.
package release;

import callbacks.ReleaseCallback;

public final class Releaser {
    public static void release(ReleaseCallback callback) {
        callback.onRelease();
    }
}
