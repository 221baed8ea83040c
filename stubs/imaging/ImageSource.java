// Stand-in for CameraX's ImageReaderProxy: gives the latest image, or null.
package imaging;

public interface ImageSource {
    AutoCloseable acquireLatestImage();
}
