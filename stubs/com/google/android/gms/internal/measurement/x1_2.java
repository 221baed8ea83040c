// Stand-in for a measurement flags accessor: b.a memoizes the boolean flags object.
package com.google.android.gms.internal.measurement;

public class x1_2 {
    public static final x1_2 b = new x1_2();
    public final h1_2 a = new h1_2(new y1_2());
}
