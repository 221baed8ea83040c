// Stand-in for Play services' property store: saved timestamps by property id.
package measurement;

import android.util.SparseArray;

public class PropertyStore {
    public final SparseArray<Long> saved = new SparseArray<>();

    public SparseArray<Long> snapshot() {
        return saved.clone();
    }
}
