// Stand-in for measurement's call options: a mode number.
package com.google.android.gms.internal.measurement;

public final class E5_2 {
    public final int mode;

    public E5_2(int mode) {
        this.mode = mode;
    }
}
