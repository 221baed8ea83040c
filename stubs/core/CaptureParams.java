// Stand-in for CameraX's ImageCaptureRequest: rotation, JPEG quality and the processing error it got.
package core;

public class CaptureParams {
    public final Integer rotationDegrees;
    public final Integer jpegQuality;
    public Throwable error;

    public CaptureParams(Integer rotationDegrees, Integer jpegQuality) {
        this.rotationDegrees = rotationDegrees;
        this.jpegQuality = jpegQuality;
    }
}
