// Stand-in for CameraXExecutors: the direct executor.
package executors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public static Executor direct() {
        return Runnable::run;
    }
}
