// Stand-in for a request body / queued payload: typed bytes.
package payload;

import java.io.IOException;
import java.util.Arrays;
import streamio.BufferedOutput;

public class Payload {
    public byte[] data;
    public String type = "application/octet-stream";

    public MediaKind contentType() {
        return new MediaKind(type);
    }

    public void readFrom(byte[] bytes) {
        data = bytes;
    }

    public void writeTo(BufferedOutput out) throws IOException {
        out.write(data);
    }

    @Override
    public String toString() {
        return Arrays.toString(data);
    }
}
