// Stand-in for a measurement flags accessor: b.a memoizes the boolean flags object.
package com.google.android.gms.internal.measurement;

public class r1_2 {
    public static final r1_2 b = new r1_2();
    public final h1_2 a = new h1_2(new s1_2());
}
