// Stand-in for CameraX's FutureCallback.
package futures;

public interface CompletionCallback {
    void onSuccess(Object value);

    void onCameraFailure(Throwable t);
}
