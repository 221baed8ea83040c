// Stand-in for CameraX's CaptureBundles: the bundle of one default stage.
package bundles;

import config.CaptureConfig;
import config.CaptureStageEntry;
import core.CaptureBundle;
import java.util.List;

public final class CaptureBundles {
    public static CaptureBundle singleDefault() {
        return new CaptureBundle(List.of(new CaptureStageEntry(0, new CaptureConfig())));
    }
}
