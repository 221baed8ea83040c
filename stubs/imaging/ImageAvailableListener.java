// Stand-in for ImageReaderProxy.OnImageAvailableListener.
package imaging;

public interface ImageAvailableListener {
    void onImageAvailable(ImageSource reader);
}
