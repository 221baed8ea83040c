// Stand-in for Umeng's push SDK agent: keeps one agent per process and its package-listener switch.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    /** Version field of the agent class, read before its methods are looked up. */
    public static int a = 1;
    private static PushAgent instance;
    private final Context context;
    private boolean packageListenerEnabled = true;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void setPackageListenerEnable(boolean enabled) {
        packageListenerEnabled = enabled;
    }
}
