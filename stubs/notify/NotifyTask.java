// Stand-in for the push SDK's notify task: kind 8 re-sends a pending push intent for handling.
package notify;

import android.content.Context;
import android.content.Intent;

import app.ads.launch.PendingIntents;

public final class NotifyTask implements Runnable {
    private final PendingIntents owner;
    private final Intent intent;

    public NotifyTask(PendingIntents owner, Intent intent, int kind, boolean flag) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        ((Context) owner.context).sendBroadcast(intent);
    }
}
