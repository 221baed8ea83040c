// Stand-in for ConstraintLayout's ConstraintSet: constraints by view id.
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintTable {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.layout.load(context, attrs);
        String id = entry.layout.values.remove("id");
        if (id != null) {
            entry.id = id.contains("/")
                    ? context.getResources().getIdentifier(id.substring(id.indexOf('/') + 1), "id", context.getPackageName())
                    : Integer.parseInt(id.substring(1));
        }
        return entry;
    }
}
