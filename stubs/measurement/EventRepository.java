// Stand-in for Play services' measurement store: per-app entries keeping conditional properties.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class EventRepository {
    public Map<String, EventEntry> entries;

    public void ensureReady() {
        if (entries == null) entries = new HashMap<>();
    }

    public EventEntry findEventEntry(String appId) {
        return entries.get(appId);
    }

    public void storeEvent(ConditionalEvent event, EventEntry entry) {
        entry.events.put(event.value.name, event);
    }

    public void clearEvent(ConditionalEvent event, EventEntry entry) {
        entry.events.remove(event.value.name);
    }
}
