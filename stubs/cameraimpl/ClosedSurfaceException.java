// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: names the closed surface.
package cameraimpl;

public class ClosedSurfaceException extends Exception {
    public final CameraSurface surface;

    public ClosedSurfaceException(String message, CameraSurface surface) {
        super(message);
        this.surface = surface;
    }
}
