// Stand-in for PictureSelector's picker base: builds items, keeps the selection up to maxCount.
package picker;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import media.PickedMedia;

public class MediaPicker {
    public int maxCount = 1;
    public final List<PickedMedia> selected = new ArrayList<>();
    public List<PickedMedia> result;
    public boolean cancelled;

    public PickedMedia createItem(String uri) {
        PickedMedia media = new PickedMedia();
        media.path = uri;
        media.legacyPath = Uri.parse(uri).getPath();
        return media;
    }

    public int addItem(PickedMedia media, boolean selectedBefore) {
        if (selected.size() >= maxCount) {
            return -1;
        }
        selected.add(media);
        return 0;
    }

    public void completeSelection() {
        result = new ArrayList<>(selected);
    }

    public void cancelSelection() {
        cancelled = true;
    }
}
