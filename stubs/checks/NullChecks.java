// Stand-in for Kotlin's Intrinsics.checkNotNullParameter: its message names the parameter only.
package checks;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
