/*
 * Wraps the base context in a locale wrapper when the application attaches, then at startup logs
 * whether four package- and task-related permissions are granted and turns off the Umeng PushAgent
 * package listener. The listener is turned off twice, first by a direct call and then by
 * reflection, each in its own try so that one failing does not stop the other. Android calls
 * attachBaseContext before onCreate.
 */
package com.example.redcoast_app;

import locale.LocaleContextWrapper;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.message.PushAgent;

public final class MainApplication extends Application {

    /**
     * Only logs whether each permission is held and changes nothing. Each check
     * has its own catch, so one failure does not stop the rest.
     */
    public final void checkPermissions() {
        for (String permission : new String[]{"android.permission.QUERY_ALL_PACKAGES", "android.permission.PACKAGE_USAGE_STATS", "android.permission.GET_TASKS", "android.permission.REAL_GET_TASKS"}) {
            try {
                if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("MainApplication", "检测到权限已授予: " + permission);
                } else {
                    Log.d("MainApplication", "权限未授予: " + permission);
                }
            } catch (Exception e) {
                Log.d("MainApplication", "检查权限失败 " + permission + ": " + e.getMessage());
            }
        }
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        // The wrapped context becomes this Application's base context, so context calls made
        // through it go through the wrapper.
        super.attachBaseContext(new LocaleContextWrapper(base, 0));
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        try {
            // This call only writes logs, so it never blocks the push setup that follows.
            checkPermissions();
            try {
                PushAgent.getInstance(this).setPackageListenerEnable(false);
                Log.d("MainApplication", "已直接调用PushAgent.setPackageListenerEnable(false)");
            } catch (Exception e) {
                Log.d("MainApplication", "直接调用失败，尝试反射调用: " + e.getMessage());
            }
            // Disables the package listener a second time through reflection
            try {
                int agentField = PushAgent.a;
                // getInstance is static, so null is passed as the receiver. Boolean.TYPE matches a
                // primitive boolean parameter.
                Object pushAgent = PushAgent.class.getMethod("getInstance", Context.class).invoke(null, this);
                PushAgent.class.getMethod("setPackageListenerEnable", Boolean.TYPE).invoke(pushAgent, Boolean.FALSE);
                Log.d("MainApplication", "已成功通过反射调用PushAgent.setPackageListenerEnable(false)");
            } catch (Exception e) {
                Log.d("MainApplication", "反射调用setPackageListenerEnable失败: " + e.getMessage());
            }
        } catch (Exception e) {
            // This outer catch only logs. It covers anything that escapes the inner handlers, such
            // as a failure in checkPermissions.
            Log.d("MainApplication", "禁用友盟包监听功能失败: " + e.getMessage());
        }
    }
}
