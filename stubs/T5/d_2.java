// Stand-in for a listener told i() when an ad event happens.
package T5;

public interface d_2 {
    void i();
}
