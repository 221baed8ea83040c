// Stand-in for CameraX's initAndRetryRecursively: binds the application context, then completes or fails the completer.
package core;

import android.content.Context;
import concurrent.ActionContext;
import java.util.concurrent.Executor;

/**
 * In this stub, executor, startTime and attempt are ignored and nothing is retried, whereas
 * CameraX retries a failed initialisation.
 */
public class CameraInitTask implements Runnable {
    private final CameraXInitializer initializer;
    private final Context context;
    private final ActionContext completer;

    public CameraInitTask(CameraXInitializer initializer, Context context, Executor executor, ActionContext completer, long startTime, int attempt) {
        this.initializer = initializer;
        this.context = context;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            initializer.appContext = context.getApplicationContext();
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
