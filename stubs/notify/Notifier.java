// Stand-in for the measurement service's failure notice: logs the result code it was given.
package notify;

import android.util.Log;

import app.core.DispatchHolder;

public class Notifier implements Runnable {
    public final int code;
    public final DispatchHolder holder;

    public Notifier(int code, DispatchHolder holder) {
        this.code = code;
        this.holder = holder;
    }

    @Override
    public void run() {
        Log.w("Notifier", "Dispatch failed, code " + code);
    }
}
