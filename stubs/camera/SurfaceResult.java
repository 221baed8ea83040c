// Stand-in for CameraX's SurfaceRequest.Result: the code saying how a provided surface ended.
package camera;

public class SurfaceResult {
    public final int code;

    public SurfaceResult(int code) {
        this.code = code;
    }
}
