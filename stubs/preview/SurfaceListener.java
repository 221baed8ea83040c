// Stand-in for the SurfaceRequest result listener: hands the result to the completer.
package preview;

import camera.SurfaceResult;
import concurrent.ActionContext;
import java.util.function.Consumer;

public class SurfaceListener implements Consumer<SurfaceResult> {
    private final ActionContext completer;

    public SurfaceListener(ActionContext completer, int kind) {
        this.completer = completer;
    }

    @Override
    public void accept(SurfaceResult result) {
        completer.set(result);
    }
}
