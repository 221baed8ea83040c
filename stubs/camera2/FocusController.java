// Stand-in for Camera2 FocusMeteringControl: keeps the running action and answers its completer.
package camera2;

import concurrent.ActionContext;
import core.MeteringParams;
import java.util.concurrent.Executor;

public class FocusController {
    public final Executor executor;
    public MeteringParams current;

    public FocusController(Executor executor) {
        this.executor = executor;
    }

    public void startFocusAndMetering(ActionContext completer, MeteringParams params) {
        current = params;
        completer.set(params);
    }
}
