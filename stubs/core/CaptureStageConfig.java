// Stand-in for CameraX's ImmediateSurface of the capture ImageReader: requests aimed at it deliver images there.
package core;

import config.DeferrableSurface;

public class CaptureStageConfig extends DeferrableSurface {
    public final ImageReaderProxy reader;

    public CaptureStageConfig(ImageReaderProxy reader) {
        this.reader = reader;
    }
}
