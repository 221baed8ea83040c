package app.ads.launch;

import android.os.Handler;

// Holds the Handler that tasks are posted through.
public class MainHandlerHolder {
    public final Handler handler;

    public MainHandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
