// Stand-in for Guava's AsyncCallable: a task giving a future.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public interface Task {
    ListenableFuture call() throws ExecutionException;
}
