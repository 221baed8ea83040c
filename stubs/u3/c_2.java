// Stand-in for the object made from a u3.b_2.
package u3;

public class c_2 {
    public final b_2 a;

    public c_2(b_2 a) {
        this.a = a;
    }
}
