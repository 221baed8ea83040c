// Stand-in for an ads SDK event carrying a value a of kind b.
package com.google.android.gms.internal.ads;

public final class Yn {
    public final Object a;
    public final int b;

    public Yn(Object a, int b) {
        this.a = a;
        this.b = b;
    }
}
