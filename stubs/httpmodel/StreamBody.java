// Stand-in for OkHttp's streamed ResponseBody: reads the response from its source.
package httpmodel;

import java.io.Closeable;
import java.io.IOException;
import streamio.BufferedInput;
import web.Body;

public class StreamBody extends Body implements Closeable {
    public final BufferedInput source;

    public StreamBody(BufferedInput source) {
        this.source = source;
    }

    /**
     * Unlike OkHttp, ignores any byte-order mark or content-type charset.
     */
    public String string() throws IOException {
        try (BufferedInput in = source) {
            return in.readUtf8();
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
