// Stand-in for the value D.x_2 hands out.
package F;

public class M_2 {
}
