// Stand-in for Xiaomi push's sync-info job: records each run instead of sending to the server.
package tasks;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContextTask implements Runnable {
    public static final List<ContextTask> ran = new CopyOnWriteArrayList<>();
    public final Context context;
    public final boolean force;
    public final int type;

    public ContextTask(Context context, boolean force, int type) {
        this.context = context;
        this.force = force;
        this.type = type;
    }

    @Override
    public void run() {
        ran.add(this);
    }
}
