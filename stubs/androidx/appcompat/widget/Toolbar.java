// Stand-in for AppCompat's Toolbar: menu view, menu host, menu callback.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;
import app.core.DispatchHolder;

public class Toolbar {
    public final ActionMenuView mMenuView = new ActionMenuView();
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public DispatchHolder mMenuBuilderCallback;

    public boolean isOverflowMenuShowing() {
        return mMenuView.mPresenter != null && mMenuView.mPresenter.isOverflowMenuShowing();
    }
}
