// Stand-in for CameraX's ImageCapture use case: the state takePictureInternal reads.
package core;

import config.CaptureConfig;
import executor.SerialExecutor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import quirks.QuirkRegistry;

public class ImageCaptureImpl {
    public static final Object QUIRK_CHECK = QuirkRegistry.INSTANCE;

    public final ImageReaderProxy imageReader = new ImageReaderProxy();
    public final CaptureStageConfig imageSurface = new CaptureStageConfig(imageReader);
    public final AtomicReference lockedFlashMode = new AtomicReference();
    public final CaptureConfig captureConfig = new CaptureConfig();
    public final SessionConfig sessionConfigBuilder = new SessionConfig();
    public final UseCaseConfig currentConfig = new UseCaseConfig();
    public final Object metadataCallback = new Object();
    public final CameraControl cameraControl = new CameraControl();
    public final ExecutorService sequentialExecutor = new SerialExecutor();
    public ImageProcessorSlot processorSlot;
    public Object captureProcessor;
    public CaptureBundle captureBundle;
    public int maxCaptureStages = 1;
    public int flashMode;
    public int captureMode;
    public int flashType;

    public static class SessionConfig {
        public final List repeatingCaptureCallbacks = new ArrayList();
    }

    public static class UseCaseConfig {
        public int inputFormat = 256;

        public int getInputFormat() {
            return inputFormat;
        }
    }

    public int getFlashMode() {
        return flashMode;
    }

    public CaptureBundle getCaptureBundle(CaptureBundle fallback) {
        return captureBundle != null ? captureBundle : fallback;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
