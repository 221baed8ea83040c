// Stand-in for the push SDK's alarm helper: a keyed delayed task fired by the "alarm.util" broadcast.
package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;

public class AlarmTask {
    public Object keyword;
    public Object task;
    public boolean fired;
    public Context context;
    public BroadcastReceiver receiver;

    public void runDelayed() {
        cancel();
    }

    public void cancel() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }
}
