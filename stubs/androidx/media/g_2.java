// Stand-in for an obfuscated AndroidX runnable; kind 9 posts a worker's foreground notification.
package androidx.media;

import android.app.NotificationManager;
import android.content.Context;

import futures.ResultFuture;
import java.util.UUID;
import work.ForegroundData;
import workutil.NotificationUpdater;

public final class g_2 implements Runnable {
    private final ResultFuture future;
    private final ForegroundData info;
    private final Context context;

    public g_2(NotificationUpdater notifier, ResultFuture future, UUID id, ForegroundData info, Context context, int kind) {
        this.future = future;
        this.info = info;
        this.context = context;
    }

    @Override
    public void run() {
        // Notifies directly; WorkManager checks the work's state and moves it to a foreground
        // service.
        try {
            ((NotificationManager) context.getSystemService("notification")).notify(info.id, info.notification);
            future.set(null);
        } catch (Throwable t) {
            future.setException(t);
        }
    }
}
