// Stand-in for CameraX's SurfaceRequest: takes one surface; a second one is answered "already provided" (3).
package core;

import android.view.Surface;
import camera.SurfaceResult;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class SurfaceRequestHolder {
    public Surface surface;

    public void provideSurface(Surface s, Executor executor, Consumer<SurfaceResult> listener) {
        if (surface == null) {
            surface = s;
            return;
        }
        executor.execute(() -> listener.accept(new SurfaceResult(3)));
    }
}
