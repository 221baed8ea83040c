// Stand-in for CameraX's small lambdas: kind 1 image listener, kind 2 processing-error callback, kind 12 init function.
package adapters;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.ActionContext;
import core.CameraXInitializer;
import core.CaptureParams;
import futures.FutureMapper;
import imaging.ImageAvailableListener;
import imaging.ImageSource;
import java.util.function.BiConsumer;

public class CallbackAdapter implements ImageAvailableListener, FutureMapper, BiConsumer<String, Throwable> {
    private final Object owner;

    /**
     * The kind argument is ignored, so any of the three methods may run, each casting owner to its
     * own type.
     */
    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onImageAvailable(ImageSource reader) {
        ActionContext completer = (ActionContext) owner;
        try {
            AutoCloseable image = reader.acquireLatestImage();
            if (image == null) completer.setException(new IllegalStateException("Unable to acquire image"));
            else if (!completer.set(image)) image.close();
        } catch (Exception e) {
            completer.setException(e);
        }
    }

    @Override
    public void accept(String message, Throwable cause) {
        ((CaptureParams) owner).error = cause;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return ((CameraXInitializer) owner).initialize();
    }
}
