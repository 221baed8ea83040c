// Stand-in for Camera2 SynchronizedCaptureSessionBaseImpl as the surface check names it.
package camera2;

public class SessionImpl {
}
