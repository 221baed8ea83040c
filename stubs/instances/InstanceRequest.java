// Stand-in for the request a CameraX instance factory receives.
package instances;

public interface InstanceRequest {
}
