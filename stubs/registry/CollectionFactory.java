// Stand-in for a registry's collection factory.
package registry;

public interface CollectionFactory {
    Object createCollection();
}
