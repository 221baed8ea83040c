// Stand-in for the ads timing listener: elapsed-time reports by id.
package com.google.android.gms.internal.ads;

public interface Ss {
    void b(int id, long startTime);

    void c(int id, long startTime, String message);
}
