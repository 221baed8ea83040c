// Stand-in for a timed cache: entry lifetime in ms and capacity.
package f2;

public class p_2 {
    public final long lifetime;
    public final int capacity;

    public p_2(long lifetime, int capacity) {
        this.lifetime = lifetime;
        this.capacity = capacity;
    }
}
