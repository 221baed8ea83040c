// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: names the closed surface.
package config;

public class SurfaceException extends Exception {
    public final DeferrableSurface surface;

    public SurfaceException(String message, DeferrableSurface surface) {
        super(message);
        this.surface = surface;
    }
}
