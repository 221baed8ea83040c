// Stand-in for an ads SDK overlay event: code a and overlay id b.
package com.google.android.gms.internal.ads;

public final class Et {
    public final int a;
    public final String b;

    public Et(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
