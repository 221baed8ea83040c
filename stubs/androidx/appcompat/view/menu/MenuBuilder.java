// Stand-in for AppCompat's MenuBuilder: closed state, the item actions performed, and its Callback.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    public boolean closed;
    public final List<MenuItemImpl> performed = new ArrayList<>();

    public void close(boolean all) {
        closed = true;
    }

    public boolean performItemAction(MenuItemImpl item, int flags) {
        performed.add(item);
        return true;
    }
}
