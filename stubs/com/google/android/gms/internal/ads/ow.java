// Stand-in for the ads SDK's future callback: o on success, s on failure.
package com.google.android.gms.internal.ads;

public interface ow {
    void o(Object value);

    void s(Throwable t);
}
