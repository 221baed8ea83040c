/*
 * Opens a connection for the URL and reads the whole response body as UTF-8 text. The connection
 * is disconnected afterwards, even when reading throws.
 */
package app.ads.launch;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a URL's body as UTF-8 text with a GET request.
 */
public final class HttpFetcher {
    public static String fetch(Context context, URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten seconds to connect and fifteen to read, so a stalled server ends in a timeout
        // exception instead of hanging.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        // getInputStream throws IOException on error statuses, so only successful bodies are
        // returned.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
