// Stand-in for a measurement value passed along a future chain: the kinds of the steps applied.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class L_2 {
    public final List<Integer> steps;

    public L_2(List<Integer> steps) {
        this.steps = steps;
    }
}
