// Stand-in for CameraX's CameraCaptureSessionCompatApi28Impl: the session wrapped directly.
package camera2compat;

import android.hardware.camera2.CameraCaptureSession;
import support.CaptureSessionCompat;

public class SessionApi28 extends CaptureSessionCompat {
    public SessionApi28(CameraCaptureSession session, Object extra) {
        super(session, null);
    }
}
