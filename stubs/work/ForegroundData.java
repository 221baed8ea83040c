// Stand-in for WorkManager's ForegroundInfo: notification id and notification.
package work;

import android.app.Notification;

public class ForegroundData {
    public final int id;
    public final Notification notification;

    public ForegroundData(int id, Notification notification) {
        this.id = id;
        this.notification = notification;
    }
}
