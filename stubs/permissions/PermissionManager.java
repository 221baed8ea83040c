// Stand-in for permission_handler's PermissionManager: statuses from the real permission state, and the pending request's results.
package permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.List;
import java.util.Map;

import helpers.QuickLog;
import replies.ResultCallback;

public class PermissionManager {
    public final Context context;
    public Activity activity;
    public ResultCallback pendingCallback;
    public int pendingCount;
    public Map<Integer, Integer> results;

    public PermissionManager(Context context) {
        this.context = context;
    }

    /**
     * Calls each check with no API level test and gives only 1 or 0, whereas permission_handler
     * treats some of these checks as granted on older Android releases and has further statuses.
     */
    public int checkStatus(Integer permission) {
        List<String> names = QuickLog.getManifestPermissions(permission, context);
        if (names == null) {
            return 1;
        }
        if (names.isEmpty()) {
            return 0;
        }
        boolean granted;
        switch (permission) {
            case 16: granted = context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName()); break;
            case 22: granted = Environment.isExternalStorageManager(); break;
            case 23: granted = Settings.canDrawOverlays(context); break;
            case 24: granted = context.getPackageManager().canRequestPackageInstalls(); break;
            case 27: granted = context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted(); break;
            case 34: granted = context.getSystemService(AlarmManager.class).canScheduleExactAlarms(); break;
            default:
                granted = true;
                for (String name : names) {
                    granted &= context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
                }
        }
        return granted ? 1 : 0;
    }

    public void launch(int requestCode, String action) {
        Intent intent = new Intent(action);
        if (requestCode != 213) {
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, requestCode);
        pendingCount++;
    }

    public boolean needsCalendar() {
        return QuickLog.getManifestPermissions(37, context).size() == 2;
    }

    /**
     * Each result is stored as 1 or 0, whereas permission_handler can also report a permission as
     * permanently denied after a refused request.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 24 || pendingCallback == null) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            results.put(QuickLog.groupOf(permissions[i]), grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        }
        pendingCount -= permissions.length;
        finishIfDone();
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < 209 || requestCode > 214 || pendingCallback == null) {
            return false;
        }
        int permission = new int[] {16, 22, 23, 24, 27, 34}[requestCode - 209];
        results.put(permission, checkStatus(permission));
        pendingCount--;
        finishIfDone();
        return true;
    }

    private void finishIfDone() {
        if (pendingCount <= 0) {
            pendingCount = 0;
            pendingCallback.result.success(results);
            pendingCallback = null;
        }
    }
}
