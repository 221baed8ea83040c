// Stand-in for measurement's scope provider: one shared scope.
package com.google.android.gms.internal.measurement;

public final class z7_2 {
    private static final O7_2 SCOPE = new O7_2();

    public static O7_2 a() {
        return SCOPE;
    }
}
