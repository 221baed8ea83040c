// Stand-in for CameraX's ImageReaderProxy: keeps the latest image and tells its listener on its executor.
package core;

import imaging.ImageAvailableListener;
import imaging.ImageSource;
import java.util.concurrent.Executor;

public class ImageReaderProxy implements ImageSource {
    private AutoCloseable latest;
    private ImageAvailableListener listener;
    private Executor executor;

    public synchronized void setOnImageAvailableListener(ImageAvailableListener l, Executor e) {
        listener = l;
        executor = e;
    }

    public void onImage(AutoCloseable image) {
        ImageAvailableListener l;
        Executor e;
        synchronized (this) {
            latest = image;
            l = listener;
            e = executor;
        }
        if (l != null) e.execute(() -> l.onImageAvailable(this));
    }

    @Override
    public synchronized AutoCloseable acquireLatestImage() {
        AutoCloseable image = latest;
        latest = null;
        return image;
    }
}
