// Stand-in for ConstraintLayout's ConstraintAttribute.parse: one custom attribute or method, typed by its value attribute.
package constraints;

import android.content.Context;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * This stub puts the bare value in the map, not a ConstraintAttribute as ConstraintLayout does,
 * and color or dimension values stay strings.
 */
public final class CustomParser {
    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> custom) {
        String name = null;
        Object value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String key = parser.getAttributeName(i);
            String text = parser.getAttributeValue(i);
            if ("attributeName".equals(key) || "methodName".equals(key)) {
                name = text;
            } else if (key.startsWith("custom")) {
                value = key.endsWith("FloatValue") ? (Object) Float.parseFloat(text)
                        : key.endsWith("IntegerValue") ? (Object) Integer.parseInt(text)
                        : key.endsWith("Boolean") ? (Object) Boolean.parseBoolean(text) : text;
            }
        }
        if (name != null) {
            custom.put(name, value);
        }
    }
}
