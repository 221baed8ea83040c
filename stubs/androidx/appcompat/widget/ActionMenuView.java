// Stand-in for AppCompat's ActionMenuView: its presenter.
package androidx.appcompat.widget;

public class ActionMenuView {
    public ActionMenuPresenter mPresenter;
}
