// Stand-in for CameraX's focus-metering start: hands the action to the controller with the completer.
package support;

import camera2.FocusController;
import concurrent.ActionContext;
import core.MeteringParams;

public class FocusTask implements Runnable {
    private final FocusController controller;
    private final ActionContext completer;
    private final MeteringParams params;

    public FocusTask(FocusController controller, ActionContext completer, MeteringParams params, int kind) {
        this.controller = controller;
        this.completer = completer;
        this.params = params;
    }

    @Override
    public void run() {
        controller.startFocusAndMetering(completer, params);
    }
}
