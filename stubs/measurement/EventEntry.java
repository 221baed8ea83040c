// Stand-in for Play services' per-app store row: its conditional properties by name.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class EventEntry {
    public final Map<String, ConditionalEvent> events = new HashMap<>();
}
