// Stand-in for the ads overlay holder: points at its controller.
package overlay;

public class OverlayHolder {
    public Object owner;
}
