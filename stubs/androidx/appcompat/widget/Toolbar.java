// Stand-in for AppCompat's Toolbar: menu view, menu host, menu callback.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;
import app.core.DispatchHolder;

public class Toolbar {
    public final ActionMenuView a = new ActionMenuView();
    public final MenuHostHelper G = new MenuHostHelper();
    public DispatchHolder O;

    public boolean o() {
        return a.t != null && a.t.isOverflowMenuShowing();
    }
}
