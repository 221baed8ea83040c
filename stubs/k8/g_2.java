// Stand-in for Kotlin's Intrinsics: non-null parameter check.
package k8;

import checks.NullChecks;

public final class g_2 {
    public static void e(Object value, String name) {
        NullChecks.checkParameter(value, name);
    }
}
