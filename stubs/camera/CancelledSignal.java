// Stand-in for CameraX's cancellation signal passed to a failure callback.
package camera;

public class CancelledSignal extends RuntimeException {
}
