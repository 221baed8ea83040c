// Stand-in for an ads SDK event carrying a message a of kind b.
package com.google.android.gms.internal.ads;

public final class hx {
    public final String a;
    public final int b;

    public hx(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
