// Stand-in for Play services' event parcel.
package measurement;

import android.os.Bundle;

public class EventParams {
    public final String name, origin;
    public final Bundle params;
    public final long timestamp;

    public EventParams(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
