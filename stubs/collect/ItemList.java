// Stand-in for a protobuf repeated field: a list of items.
package collect;

import java.util.ArrayList;

public final class ItemList extends ArrayList<Object> {
}
