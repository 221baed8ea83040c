// Stand-in for WorkManager's foreground update step: worker, spec, notifier and result.
package workutil;

import android.content.Context;

import androidx.work.ListenableWorker;
import futures.ResultFuture;
import spec.WorkRecord;

public class ForegroundTask {
    public static final String TAG = "WorkForegroundRunnable";
    public final ResultFuture result = new ResultFuture();
    public Context context;
    public NotificationUpdater notifier;
    public WorkRecord workSpec;
    public ListenableWorker worker;
}
