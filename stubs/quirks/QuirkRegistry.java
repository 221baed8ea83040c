// Stand-in for CameraX's DeviceQuirks: the quirks present, by class.
package quirks;

import java.util.HashMap;
import java.util.Map;

public final class QuirkRegistry {
    public static final QuirkRegistry INSTANCE = new QuirkRegistry();
    public static final Map<Class, Object> quirks = new HashMap<>();

    public Object get(Class type) {
        return quirks.get(type);
    }
}
