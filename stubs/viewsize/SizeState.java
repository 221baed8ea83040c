// Stand-in for a view's tracked size.
package viewsize;

public class SizeState {
    public int viewWidth;
    public int viewHeight;
}
