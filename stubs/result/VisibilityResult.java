// Stand-in for the ads overlay visibility result.
package result;

public class VisibilityResult {
    public final boolean visible;

    public VisibilityResult(boolean visible) {
        this.visible = visible;
    }
}
