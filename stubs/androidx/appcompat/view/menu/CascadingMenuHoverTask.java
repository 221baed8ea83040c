// Stand-in for AppCompat's cascading-menu hover task: closes the next menu, then opens the item's submenu.
package androidx.appcompat.view.menu;

public class CascadingMenuHoverTask implements Runnable {
    private final CascadingMenuPopup.CascadingMenuInfo next;
    private final MenuItemImpl item;
    private final MenuBuilder menu;

    public CascadingMenuHoverTask(Object owner, CascadingMenuPopup.CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu, int kind, boolean flag) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) next.menu.close(false);
        if (item.enabled && item.hasSubMenu) menu.performItemAction(item, 4);
    }
}
