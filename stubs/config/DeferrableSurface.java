// Stand-in for CameraX's DeferrableSurface.
package config;

public class DeferrableSurface {
}
