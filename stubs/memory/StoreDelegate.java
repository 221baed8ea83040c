// Stand-in for the delegate a memory store wraps.
package memory;

public interface StoreDelegate {
}
