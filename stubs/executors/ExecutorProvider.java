// Stand-in for CameraXExecutors: the direct executor.
package executors;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public static Executor direct() {
        return MoreExecutors.directExecutor();
    }
}
