// Stand-in for a measurement boolean flag.
package com.google.android.gms.internal.measurement;

public final class z1_2 {
    public static final j1_2 a = new j1_2("measurement.client.boolean_flag", Boolean.FALSE);
}
