// Stand-in for a factory interface: makes a new container object.
package factory;

public interface ObjectFactory {
    Object createContainer();
}
