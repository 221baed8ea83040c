// Stand-in for okio's ByteString: an immutable byte sequence.
package bytes;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte getByte(int i) {
        return bytes[i];
    }

    public int size() {
        return bytes.length;
    }

    /**
     * An end past size() pads zeros here; okio throws instead.
     */
    public ByteSequence substring(int begin, int end) {
        return new ByteSequence(Arrays.copyOfRange(bytes, begin, end));
    }

    public String decode(Charset charset) {
        return new String(bytes, charset);
    }
}
