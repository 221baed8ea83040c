// Stand-in for CameraX's SessionConfig.ErrorListener.
package cameraimpl;

public interface ErrorListener {
    void onError(SessionSetup setup, int error);
}
