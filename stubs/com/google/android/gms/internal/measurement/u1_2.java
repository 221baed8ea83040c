// Stand-in for a measurement flags accessor: b.a memoizes the string flags object.
package com.google.android.gms.internal.measurement;

public class u1_2 {
    public static final u1_2 b = new u1_2();
    public final h1_2 a = new h1_2(new v1_2());
}
