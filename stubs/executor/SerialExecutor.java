// Stand-in for CameraX's SequentialExecutor: runs tasks one after another on its own daemon thread.
package executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor extends ThreadPoolExecutor {
    public SerialExecutor() {
        super(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "CameraX-serial");
            t.setDaemon(true);
            return t;
        });
    }
}
