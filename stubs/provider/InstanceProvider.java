// Stand-in for a dagger/javax Provider.
package provider;

public interface InstanceProvider {
    Object get();
}
