// Stand-in for a measurement constant flag.
package com.google.android.gms.internal.measurement;

public final class P7_2 {
    public static final int a = 1;
}
