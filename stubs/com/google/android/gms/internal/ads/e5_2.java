// Stand-in for an obfuscated ads callback run on a broadcast.
package com.google.android.gms.internal.ads;

public interface e5_2 {
    void c();
}
