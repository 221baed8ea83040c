// Stand-in for Okio's Source over an InputStream, with its timeout.
package streamio;

import com.xiaomi.push.service.p0_2;
import java.io.FilterInputStream;
import java.io.InputStream;

public class InputSource extends FilterInputStream {
    public final p0_2 timeout;

    public InputSource(p0_2 timeout, InputStream in) {
        super(in);
        this.timeout = timeout;
    }
}
