// Stand-in for CameraX's CaptureBundle: its capture stages.
package core;

import java.util.List;

public class CaptureBundle {
    public final List captureStages;

    public CaptureBundle(List captureStages) {
        this.captureStages = captureStages;
    }
}
