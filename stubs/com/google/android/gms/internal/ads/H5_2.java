// Stand-in for an obfuscated ads callback taking a reason code.
package com.google.android.gms.internal.ads;

public interface H5_2 {
    void c(int reason);
}
