// Stand-in for AppCompat's ActionMenuPresenter: whether its overflow menu shows.
package o;

public class i {
    public boolean overflowShowing;

    public boolean k() {
        return overflowShowing;
    }
}
