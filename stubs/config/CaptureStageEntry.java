// Stand-in for CameraX's CaptureStage: its id and its own capture config.
package config;

public class CaptureStageEntry {
    public final int id;
    public final CaptureConfig captureConfig;

    public CaptureStageEntry(int id, CaptureConfig captureConfig) {
        this.id = id;
        this.captureConfig = captureConfig;
    }
}
