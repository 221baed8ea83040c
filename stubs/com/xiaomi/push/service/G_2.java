// Stand-in for Xiaomi push's OnlineConfig: integer settings by key, kept in SharedPreferences.
package com.xiaomi.push.service;

import android.content.Context;
import android.content.SharedPreferences;

public class G_2 {
    private final SharedPreferences prefs;

    private G_2(Context context) {
        prefs = context.getSharedPreferences("mipush_oc", 0);
    }

    public static G_2 j(Context context) {
        return new G_2(context);
    }

    public int f(int key, int defaultValue) {
        return prefs.getInt("oc_" + key, defaultValue);
    }
}
