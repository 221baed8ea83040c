// Stand-in for CameraX's ProcessingImageReader: the capture bundle's tag key and, under its lock, post-processing executor and error callback.
package core;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public class ImageProcessorSlot {
    public final Object lock = new Object();
    public Executor postProcessExecutor;
    public BiConsumer<String, Throwable> errorCallback;
    public String tagBundleKey;

    public void setCaptureBundle(CaptureBundle bundle) {
        tagBundleKey = Integer.toString(bundle.hashCode());
    }
}
