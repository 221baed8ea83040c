// Stand-in for the measurement scion: flags d, preferences e, log f, frontend m, enabled state.
package x3;

import measurement.MeasurementApp;

public class o0_2 {
    public final F_2 d = new F_2();
    public final e0 e = new e0();
    public final V_2 f = new V_2();
    public final P0_2 m = new P0_2();
    public boolean enabled = true;
    public boolean initialized = true;

    public boolean f() {
        return enabled;
    }

    public P0_2 q() {
        return m;
    }

    public static void j(e0 part) {
        MeasurementApp.requireInit(part);
    }

    public static void k(P0_2 part) {
        MeasurementApp.requireInit(part);
    }

    public static void l(V_2 part) {
        MeasurementApp.requireInit(part);
    }
}
