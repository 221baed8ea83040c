// Stand-in for PictureSelector's PermissionUtil: opens the app's settings screen for a result.
package ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionRequests {
    public static void request(Activity host, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", host.getPackageName(), null));
        host.startActivityForResult(intent, requestCode);
    }
}
