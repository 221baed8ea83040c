package app.ads.launch;

import android.os.Handler;
import android.os.Looper;

// The main thread's handler.
public final class MainThreads {
    public static final MainHandlerHolder main = new MainHandlerHolder(new Handler(Looper.getMainLooper()));
}
