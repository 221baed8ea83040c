// Stand-in for Xiaomi push's PushConfiguration: settings kept in SharedPreferences.
package common;

import android.content.Context;
import android.content.SharedPreferences;

public class PushConfiguration {
    public final SharedPreferences prefs;

    private PushConfiguration(Context context) {
        prefs = context.getSharedPreferences("mipush_extra", 0);
    }

    public static PushConfiguration getInstance(Context context) {
        return new PushConfiguration(context);
    }

    public void setAcceptTimeDisabled(boolean disabled) {
        prefs.edit().putBoolean("accept_time_disabled", disabled).commit();
    }
}
