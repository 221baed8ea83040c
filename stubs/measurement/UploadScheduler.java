// Stand-in for Play services' upload scheduler: a marked time and the sender run on flush.
package measurement;

public class UploadScheduler {
    public volatile long lastTime;
    private final Runnable sender;

    public UploadScheduler(Runnable sender) {
        this.sender = sender;
    }

    public void flush() {
        sender.run();
    }
}
