// Stand-in for Glide's ResourceEncoder: writes data to a file; getVersion is the encode strategy.
package encode;

import java.io.File;

public interface FileEncoder {
    boolean encodeToFile(Object data, File file, EncodeOptions options);

    int getVersion(EncodeOptions options);
}
