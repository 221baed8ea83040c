// Stand-in for Guava's Supplier.
package supply;

public interface ValueSupplier {
    Object getValue();
}
