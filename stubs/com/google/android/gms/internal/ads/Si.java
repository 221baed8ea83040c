// Stand-in for an ads SDK listener hub: keeps the events handed to it, in order.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class Si implements kC {
    public final List<Object> events = new ArrayList<>();

    @Override
    public void m1(Object event) {
        events.add(event);
    }
}
