// Stand-in for a prefetch worker thread: reads the URL's body once.
package worker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UrlTask extends Thread {
    public final int kind;
    public final String url;

    public UrlTask(int kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        } catch (IOException ignored) {
        }
    }
}
