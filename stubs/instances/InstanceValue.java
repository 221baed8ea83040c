// Stand-in for the instance a CameraX instance factory returns.
package instances;

public interface InstanceValue {
}
