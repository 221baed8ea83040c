// Stand-in for the ads SDK's string-joining helpers.
package com.google.android.gms.internal.ads;

public final class K3_2 {
    public static String m(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static StringBuilder p(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
