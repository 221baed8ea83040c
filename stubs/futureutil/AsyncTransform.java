// Stand-in for CameraX's AsyncFunction: maps an input to a future.
package futureutil;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncTransform {
    ListenableFuture<?> apply(Object input);
}
