// Stand-in for the ads SDK's flag: a key holding its default value.
package com.google.android.gms.internal.ads;

public final class u7_2 {
    public final Object value;

    public u7_2(Object value) {
        this.value = value;
    }
}
