// Stand-in for a view's last known size.
package viewsize;

public class SizedView {
    public int width;
    public int height;
}
