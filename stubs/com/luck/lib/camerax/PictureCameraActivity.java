// Stand-in for PictureSelector's camera screen: hands permission results to its callback y.
package com.luck.lib.camerax;

import android.app.Activity;
import android.content.pm.PackageManager;
import app.bridge.PermissionCallback;

public class PictureCameraActivity extends Activity {
    public PermissionCallback y;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 10086 || y == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                y.onDenied();
                return;
            }
        }
        y.onGranted();
    }
}
