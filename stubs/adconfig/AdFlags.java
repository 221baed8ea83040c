// Stand-in for the ads SDK's flag reader: a flag reads its set value, else its default.
package adconfig;

import com.google.android.gms.internal.ads.u7_2;
import java.util.HashMap;

public final class AdFlags {
    public static final AdFlags INSTANCE = new AdFlags();
    public final HashMap<Object, Object> reader = new HashMap<Object, Object>() {
        @Override
        public Object get(Object key) {
            return containsKey(key) ? super.get(key) : ((u7_2) key).value;
        }
    };
}
