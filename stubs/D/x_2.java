// Stand-in for a component that hands out its F.M_2 value.
package D;

public interface x_2 {
    F.M_2 e();
}
