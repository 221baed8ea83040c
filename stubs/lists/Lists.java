// Stand-in for Kotlin's listOf.
package lists;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    public static List<Object> of(Object... items) {
        return Arrays.asList(items);
    }
}
