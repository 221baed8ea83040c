// Stand-in for a shared registry object, made by d().
package F;

public class N_2 {
    public static N_2 d() {
        return new N_2();
    }
}
