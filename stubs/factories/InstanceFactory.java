// Stand-in for a factory interface: makes a new helper object.
package factories;

public interface InstanceFactory {
    Object newHelper();
}
