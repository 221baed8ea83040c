// Stand-in for the measurement session manager base: the scion a and its state checks.
package x3;

public class o1 {
    public final o0_2 a;

    public o1(o0_2 a) {
        this.a = a;
    }

    public void s() {
        if (!a.initialized) throw new IllegalStateException("Not initialized");
    }

    public void w() {
        s();
    }
}
