// Stand-in for Okio's BufferedSource.
package streamio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BufferedInput extends BufferedInputStream {
    public BufferedInput(InputSource source) {
        super(source);
    }

    public String readUtf8() throws IOException {
        return new String(readAllBytes(), StandardCharsets.UTF_8);
    }
}
