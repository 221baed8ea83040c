/*
 * A null list counts the same as an empty one.
 */
package app.ads.launch;

import java.util.ArrayList;

public final class CollectionChecks {
    public static boolean isEmpty(ArrayList<String> values) {
        return values == null || values.isEmpty();
    }
}
