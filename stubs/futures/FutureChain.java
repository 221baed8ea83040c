// Stand-in for CameraX's FutureChain: a settable future that follows another.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public class FutureChain extends ResultFuture {
    public resolver.FutureCompleter completer;

    public static FutureChain from(ListenableFuture future) {
        if (future instanceof FutureChain) return (FutureChain) future;
        FutureChain chain = new FutureChain();
        Futures.propagate(future, chain);
        return chain;
    }
}
