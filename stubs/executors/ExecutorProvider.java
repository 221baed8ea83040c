// Stand-in for CameraXExecutors: the direct executor.
package executors;

import futures.InlineExecutor;
import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public static Executor direct() {
        return InlineExecutor.INSTANCE;
    }
}
