// Stand-in for ConstraintLayout's ConstraintSet: constraints by view id.
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintTable {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            if ("id".equals(attrs.getAttributeName(i))) {
                entry.id = value.contains("/")
                        ? context.getResources().getIdentifier(value.substring(value.indexOf('/') + 1), "id", context.getPackageName())
                        : Integer.parseInt(value.substring(1));
            } else {
                entry.layout.values.put(attrs.getAttributeName(i), value);
            }
        }
        return entry;
    }
}
