// Stand-in for a supplier interface: creates a value.
package suppliers;

public interface ValueSupplier {
    Object create();
}
