// Stand-in for CameraXExecutors: the main-thread executor and the shared sequential executor.
package executors;

import executor.SerialExecutor;
import java.util.concurrent.Executor;

public final class CameraExecutors {
    private static final SerialExecutor SERIAL = new SerialExecutor();

    public static TaskExecutor mainThreadExecutor() {
        return new TaskExecutor();
    }

    public static SerialExecutor serialExecutor() {
        return SERIAL;
    }
}
