// Stand-in for measurement's memoized flags holder: b holds a flags object.
package com.google.android.gms.internal.measurement;

public class h1_2 {
    public static final h1_2 b = new h1_2(new y1_2());
    public final Object a;

    public h1_2(Object a) {
        this.a = a;
    }

    public Object get() {
        return a;
    }
}
