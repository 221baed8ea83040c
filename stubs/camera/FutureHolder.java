// Stand-in for a CameraX object holding one future.
package camera;

import com.google.common.util.concurrent.ListenableFuture;

public record FutureHolder(ListenableFuture<?> future) {
}
