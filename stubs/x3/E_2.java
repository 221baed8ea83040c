// Stand-in for a measurement flag: its default value.
package x3;

public class E_2 {
    public final Object a;

    public E_2(Object a) {
        this.a = a;
    }
}
