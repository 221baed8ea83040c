// Stand-in for Play services' TaskExecutors.MAIN_THREAD: posts each task to the main looper.
package pending;

import android.os.Handler;
import android.os.Looper;

import helpers.TaskExecutor;

public final class MainExecutors {
    public static final TaskExecutor main = task -> new Handler(Looper.getMainLooper()).post(task);
}
