// Stand-in for CameraX's AsyncFunction: maps a value to a future.
package futures;

public interface FutureMapper extends futureutil.AsyncTransform {
}
