// Stand-in for Guava's AsyncCallable: produces a future when called.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncStep {
    ListenableFuture call() throws Exception;
}
