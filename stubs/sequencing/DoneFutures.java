// Stand-in for Guava's Futures.immediateVoidFuture().
package sequencing;

import com.google.common.util.concurrent.ListenableFuture;
import futures.ImmediateFuture;

public final class DoneFutures {
    public static final ListenableFuture VOID = ImmediateFuture.EMPTY;
}
