// Stand-in for AndroidX's ActivityCompat/ContextCompat permission calls.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class c_2 {
    public static int d(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void D(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static Boolean H(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
