// Stand-in for Flutter's KeyEmbedderResponder: the pressed keys, physical to logical.
package activity;

import java.util.HashMap;
import java.util.Map;

public class KeyboardEntry implements Item {
    public final Map<Long, Long> state = new HashMap<>();
}
