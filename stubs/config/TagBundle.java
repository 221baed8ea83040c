// Stand-in for CameraX's MutableTagBundle: tags by key.
package config;

import java.util.HashMap;
import java.util.Map;

public class TagBundle {
    public final Map<String, Object> tags = new HashMap<>();
}
