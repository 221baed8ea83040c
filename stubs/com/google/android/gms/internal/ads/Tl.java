// Stand-in for an obfuscated ads class: the network type observer keeping the last reported type.
package com.google.android.gms.internal.ads;

public final class Tl {
    public volatile int type;

    public static void g(Tl observer, int type) {
        observer.type = type;
    }
}
