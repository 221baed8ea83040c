// Stand-in for CameraX's TextureViewImplementation: the surface request it serves.
package preview;

import core.SurfaceRequestHolder;

public class TextureViewImpl {
    public SurfaceRequestHolder surfaceRequest;
}
