// Stand-in for CameraX's TextureViewImplementation: the texture kept after detaching.
package preview;

import android.graphics.SurfaceTexture;

public class TextureImpl {
    public SurfaceTexture detachedTexture;
}
