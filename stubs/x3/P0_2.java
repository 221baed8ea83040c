// Stand-in for the measurement frontend: logged events, user properties, data resets.
package x3;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P0_2 {
    public final List<Object[]> events = new ArrayList<>();
    public final Map<String, Object> properties = new HashMap<>();
    public int resets;

    public void A(long timestamp, long elapsedRealtime, Bundle params, String origin, String name) {
        events.add(new Object[] {name, params, timestamp, elapsedRealtime, origin});
    }

    public void D(long timestamp, Object value, String origin, String name) {
        properties.put(name, value);
    }

    public void x() {
        resets++;
    }
}
