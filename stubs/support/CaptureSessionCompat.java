// Stand-in for CameraX's CameraCaptureSessionCompat: a session with the executor its callbacks use.
package support;

import android.hardware.camera2.CameraCaptureSession;
import java.util.concurrent.Executor;

public class CaptureSessionCompat {
    public final CameraCaptureSession session;
    public final Executor executor;

    public CaptureSessionCompat(CameraCaptureSession session, Executor executor) {
        this.session = session;
        this.executor = executor;
    }
}
