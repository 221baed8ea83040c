// Stand-in for a CameraX instance factory.
package instances;

public interface InstanceFactory {
    InstanceValue create(InstanceRequest request);
}
