// Stand-in for CameraXExecutors: the main-thread executor and the shared sequential executor.
package executors;

import executor.SerialExecutor;
import helpers.TaskExecutor;
import pending.MainExecutors;

public final class CameraExecutors {
    private static final SerialExecutor SERIAL = new SerialExecutor();

    public static TaskExecutor mainThreadExecutor() {
        return MainExecutors.main;
    }

    public static SerialExecutor serialExecutor() {
        return SERIAL;
    }
}
