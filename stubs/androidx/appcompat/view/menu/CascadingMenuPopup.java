// Stand-in for AppCompat's CascadingMenuPopup: its submenu hover handler and the menus it shows.
package androidx.appcompat.view.menu;

import android.os.Handler;
import java.util.ArrayList;

public class CascadingMenuPopup {
    public static class CascadingMenuInfo {
        public final MenuBuilder menu;

        public CascadingMenuInfo(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public final Handler mSubMenuHoverHandler;
    public final ArrayList mShowingMenus = new ArrayList();

    public CascadingMenuPopup(Handler subMenuHoverHandler) {
        this.mSubMenuHoverHandler = subMenuHoverHandler;
    }
}
