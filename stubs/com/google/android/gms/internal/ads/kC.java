// Stand-in for an ads SDK event sink.
package com.google.android.gms.internal.ads;

public interface kC {
    void m1(Object event);
}
