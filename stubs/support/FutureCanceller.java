// Stand-in for CameraX's cancellation listener: cancels the future it holds.
package support;

import java.util.concurrent.Future;

public class FutureCanceller implements Runnable {
    private final Future future;

    public FutureCanceller(Future future, int kind) {
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
