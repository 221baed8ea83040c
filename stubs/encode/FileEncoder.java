// Stand-in for Glide's ResourceEncoder: writes data to a file; getVersion is the encode strategy.
package encode;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileEncoder {
    boolean encodeToFile(Object data, File file, Options options);

    int getVersion(Options options);
}
