// Stand-in for ConstraintLayout's ConstraintSet.Constraint: the view id and the attributes of each part.
package constraints;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * Part.load keeps each attribute as its raw name and string in this stub, while ConstraintSet
 * parses them into typed fields.
 */
public class ConstraintEntry {
    public static class Part {
        public final HashMap<String, String> values = new HashMap<>();
        public boolean isGuideline;
        public int barrierType;

        public void load(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public int id;
    public final Part layout = new Part();
    public final Part propertySet = new Part();
    public final Part motion = new Part();
    public final Part transform = new Part();
    public final HashMap<String, Object> customAttributes = new HashMap<>();
}
