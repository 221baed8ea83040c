// Stand-in for the measurement flag registry: every flag created so far.
package supply;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SupplierRegistry {
    public static final List entries = new CopyOnWriteArrayList();
}
