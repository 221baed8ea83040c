package app.ads.launch;

import android.os.Handler;

// A handler and the looper it posts to.
public class MainHandlerHolder {
    public final Handler handler;

    public MainHandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
