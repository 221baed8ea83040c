// Stand-in for a pool's Factory: makes a new pooled object.
package pooling;

public interface InstanceFactory {
    Object createContainer();
}
