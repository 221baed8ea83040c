// Stand-in for a library's multi-purpose helper: mode 13 is a pool queue of spare locks, mode 7 the "flutter/processtext" call handler.
package pools;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import app.ads.launch.MultiModeHolder;
import messaging.CallChannel;

public final class MultiModeHelper implements CallChannel.Handler {
    public final int mode;
    public Object queue;
    public Object target;

    public MultiModeHelper(int mode) {
        this.mode = mode;
        queue = new ArrayDeque<>();
    }

    public MultiModeHelper(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCall(String method, Object arguments, CallChannel.Result result) {
        if ("ProcessText.queryTextActions".equals(method)) {
            PackageManager packageManager = (PackageManager) ((MultiModeHolder) target).first;
            Intent intent = new Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
            Map<String, String> actions = new HashMap<>();
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
            }
            result.success(actions);
        } else if ("ProcessText.processTextAction".equals(method)) {
            // Always errors here, while Flutter's process-text plugin gives this error only when
            // no Activity is bound, and otherwise starts the chosen action.
            result.error("error", "Plugin not bound to an Activity", null);
        } else {
            result.notImplemented();
        }
    }
}
