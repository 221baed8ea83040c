// Stand-in for a measurement async step: applying it adds its kind to the value's steps.
package com.google.android.gms.internal.measurement;

import collect.ItemList;
import futureutil.AsyncTransform;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;

public final class x6_2 implements AsyncTransform {
    public final O7_2 scope;
    public final int kind;
    public final E5_2 options;
    public Object b = new ItemList();

    public x6_2(O7_2 scope, int kind, E5_2 options) {
        this.scope = scope;
        this.kind = kind;
        this.options = options;
    }

    @Override
    public ListenableFuture<?> apply(Object input) {
        ArrayList<Integer> steps = new ArrayList<>(((L_2) input).steps);
        steps.add(kind);
        return Futures.immediateFuture(new L_2(steps));
    }
}
