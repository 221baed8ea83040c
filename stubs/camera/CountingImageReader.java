// Stand-in for CameraX's MetadataImageReader: counts and queues images.
package camera;

import imaging.ImageSource;
import java.util.ArrayList;
import java.util.List;

public class CountingImageReader {
    public final Object lock = new Object();
    public int imageCount;
    public final List<AutoCloseable> images = new ArrayList<>();

    /**
     * Takes no lock, unlike CameraX's reader.
     */
    public void onImageIncoming(ImageSource source) {
        AutoCloseable image = source.acquireLatestImage();
        if (image != null) images.add(image);
    }
}
