// Stand-in for Play services' upload task: its executor and a preparation count.
package measurement;

import java.util.concurrent.Executor;

public class UploadTask {
    private final Executor executor;
    public volatile int prepared;

    public UploadTask(Executor executor) {
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void prepare() {
        prepared++;
    }
}
