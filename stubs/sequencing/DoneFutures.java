// Stand-in for Guava's Futures.immediateVoidFuture().
package sequencing;

public final class DoneFutures {
    public static final PendingFuture VOID = new PendingFuture();

    static {
        VOID.set(null);
    }
}
