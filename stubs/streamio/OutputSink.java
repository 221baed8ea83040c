// Stand-in for Okio's Sink over an OutputStream, with its timeout.
package streamio;

import com.xiaomi.push.service.p0_2;
import java.io.FilterOutputStream;
import java.io.OutputStream;

public class OutputSink extends FilterOutputStream {
    public final p0_2 timeout;

    public OutputSink(p0_2 timeout, OutputStream out) {
        super(out);
        this.timeout = timeout;
    }
}
