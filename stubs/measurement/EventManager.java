// Stand-in for Play services' event builder: checks the name and copies the parameters.
package measurement;

import android.os.Bundle;

public class EventManager {
    public EventParams createEvent(String name, Bundle params, String origin, long timestamp, long creation, boolean checked) {
        if (name == null) return null;
        if (name.isEmpty() || name.length() > 40 || !Character.isLetter(name.charAt(0))) {
            throw new IllegalArgumentException("Invalid event name: " + name);
        }
        return new EventParams(name, params == null ? new Bundle() : new Bundle(params), origin, timestamp);
    }
}
