// Stand-in for Kotlin's mapOf: a map of the given pairs, in order.
package Y7;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class w_2 {
    public static Map y(Pair... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
