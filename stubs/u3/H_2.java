// Stand-in for a supplier.
package u3;

public interface H_2 {
    Object g_3();
}
