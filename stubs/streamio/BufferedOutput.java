// Stand-in for Okio's BufferedSink.
package streamio;

import java.io.BufferedOutputStream;

public class BufferedOutput extends BufferedOutputStream {
    public BufferedOutput(OutputSink sink) {
        super(sink);
    }
}
