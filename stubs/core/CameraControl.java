// Stand-in for CameraX's CameraControlInternal: keeps still-capture requests and answers them, an image per request on its surfaces.
package core;

import com.google.common.util.concurrent.ListenableFuture;
import config.CaptureConfig;
import futures.Futures;
import java.util.ArrayList;
import java.util.List;

public class CameraControl {
    public final List<CaptureConfig> submitted = new ArrayList<>();

    public ListenableFuture submitStillCaptureRequests(List<CaptureConfig> requests, int captureMode, int flashType) {
        submitted.addAll(requests);
        for (CaptureConfig request : requests) {
            for (Object surface : request.surfaces) {
                if (surface instanceof CaptureStageConfig) ((CaptureStageConfig) surface).reader.onImage(new CapturedImage(request));
            }
        }
        return Futures.immediateFuture(new ArrayList<>(requests));
    }
}
