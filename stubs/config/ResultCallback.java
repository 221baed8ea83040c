// Stand-in for CameraX's capture result callback.
package config;

public interface ResultCallback {
    void forwardResult(CaptureResult result);
}
