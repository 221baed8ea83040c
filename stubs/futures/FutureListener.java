// Stand-in for Guava's callback listener: hands a finished future's value or failure on (kind 0 to a callback, kind 1 to a settable future).
package futures;

import com.google.common.util.concurrent.FutureCallback;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureListener implements Runnable {
    private final Future future;
    private final int kind;
    private final Object target;

    public FutureListener(Future future, int kind, Object target) {
        this.future = future;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            fail(e.getCause());
            return;
        } catch (Throwable t) {
            fail(t);
            return;
        }
        if (kind == 0) ((FutureCallback) target).onSuccess(value);
        else ((ResultFuture) target).set(value);
    }

    private void fail(Throwable t) {
        if (kind == 0) ((FutureCallback) target).onFailure(t);
        else ((ResultFuture) target).setException(t);
    }
}
