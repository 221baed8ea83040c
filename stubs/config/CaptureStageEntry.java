// Stand-in for CameraX's CaptureStage: its own capture config.
package config;

public class CaptureStageEntry {
    public final CaptureConfig captureConfig;

    public CaptureStageEntry(CaptureConfig captureConfig) {
        this.captureConfig = captureConfig;
    }
}
