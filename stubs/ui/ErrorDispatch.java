// Stand-in for CameraX's posted error report: tells a listener its surface needs a reset (0).
package ui;

import cameraimpl.ErrorListener;
import cameraimpl.SessionSetup;

public class ErrorDispatch implements Runnable {
    private final ErrorListener listener;
    private final SessionSetup setup;

    public ErrorDispatch(ErrorListener listener, SessionSetup setup) {
        this.listener = listener;
        this.setup = setup;
    }

    @Override
    public void run() {
        listener.onError(setup, 0);
    }
}
