// Stand-in for Glide's VideoDecoder.MediaInitializer (retriever side).
package media;

import android.media.MediaMetadataRetriever;

public interface MediaSourceSetup {
    void setRetrieverDataSource(MediaMetadataRetriever retriever, Object source);
}
