// Stand-in for the registry of pending pigeon task results.
package taskresults;

import java.util.HashMap;
import java.util.Map;

public final class ResultRegistry {
    public static final Map<Object, Object> registered = new HashMap<>();
}
