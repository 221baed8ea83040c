// Stand-in for CameraX's SessionConfig: its surfaces and error listeners.
package cameraimpl;

import java.util.ArrayList;
import java.util.List;

public class SessionSetup {
    private final List<CameraSurface> surfaces;
    public final List<ErrorListener> errorListeners = new ArrayList<>();

    public SessionSetup(List<CameraSurface> surfaces) {
        this.surfaces = surfaces;
    }

    public List<CameraSurface> getSurfaces() {
        return surfaces;
    }
}
