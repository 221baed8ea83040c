package app.ads.launch;

import android.content.Context;
import android.os.Build;

/**
 * The push client's application context and device flag (1 on Xiaomi devices, else 0).
 */
public final class PushEnv {
    public static Context context;

    public static int deviceFlag() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? 1 : 0;
    }
}
