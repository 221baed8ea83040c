// Stand-in for measurement string flags.
package com.google.android.gms.internal.measurement;

public final class w1_2 {
    public static final j1_2 a = new j1_2("measurement.client.string_flag_a", "");
    public static final j1_2 b = new j1_2("measurement.client.string_flag_b", "");
}
