// Stand-in for pigeon's PigeonInstanceManager: instances by identifier.
package webview;

import java.util.HashMap;
import java.util.Map;

public class InstanceManager {
    public final Map<Long, Object> instances = new HashMap<>();

    public void release(long identifier, ReleaseCallback callback) {
        callback.accept(instances.remove(identifier));
    }
}
