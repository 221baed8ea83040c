// Stand-in for CameraX's HandlerAdapter: an executor that posts to a Handler.
package handlers;

import android.os.Handler;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class PostingExecutor implements Executor {
    private final Handler handler;

    public PostingExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable r) {
        if (!handler.post(r)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
