// Stand-in for Glide's VideoDecoder.MediaInitializer (extractor side).
package video;

import android.media.MediaExtractor;
import java.io.IOException;

public interface DecoderSetup {
    void setDataSource(MediaExtractor extractor, Object source) throws IOException;
}
