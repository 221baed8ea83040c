// Stand-in for Guava's SettableFuture: the settable future of futures.ResultFuture, also following any ListenableFuture.
package sequencing;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import futures.ResultFuture;

public class PendingFuture extends ResultFuture {
    public boolean setFuture(ListenableFuture<?> future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (InterruptedException e) {
                setException(e);
            }
        }, Runnable::run);
        return !isDone();
    }
}
