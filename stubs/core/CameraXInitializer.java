// Stand-in for CameraX's CameraX instance: its executor, context, and the initialisation it runs.
package core;

import android.content.Context;
import app.camera.dispatch.CameraTaskDispatcher;
import com.google.common.util.concurrent.ListenableFuture;
import concurrent.ActionContext;
import java.util.concurrent.Executor;

public class CameraXInitializer {
    public final Executor executor;
    public final Context context;
    public Context appContext;

    public CameraXInitializer(Executor executor, Context context) {
        this.executor = executor;
        this.context = context;
    }

    public ListenableFuture initialize() {
        return ActionContext.getFuture(new CameraTaskDispatcher(this, 1, context));
    }
}
