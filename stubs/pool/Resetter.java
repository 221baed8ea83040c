// Stand-in for an object pool's resetter: clears an object before reuse.
package pool;

public interface Resetter {
    void reset(Object obj);
}
