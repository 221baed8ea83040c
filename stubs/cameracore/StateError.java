// Stand-in for CameraX's CameraState.StateError: an error code with its cause.
package cameracore;

public class StateError {
    public final int code;
    public final Throwable cause;

    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
