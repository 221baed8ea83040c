// Stand-in for the measurement flag registry: the same list of every flag made so far.
package registry;

import java.util.List;
import supply.SupplierRegistry;

public final class FlagList {
    public static final List ALL = SupplierRegistry.entries;
}
