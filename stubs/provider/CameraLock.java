// Stand-in for ProcessCameraProvider's lock.
package provider;

public class CameraLock {
    public final Object lock = new Object();
}
