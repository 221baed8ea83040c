// Stand-in for the measurement flag registry: flag e1 and per-flag overrides read by D.
package x3;

import java.util.HashMap;
import java.util.Map;

public class F_2 {
    public static final E_2 e1 = new E_2(false);
    public final Map<E_2, Object> overrides = new HashMap<>();

    public boolean D(String app, E_2 flag) {
        return (Boolean) overrides.getOrDefault(flag, flag.a);
    }
}
