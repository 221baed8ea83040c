// Stand-in for CameraX's DeferrableSurface, compared by identity.
package cameraimpl;

public class CameraSurface {
}
