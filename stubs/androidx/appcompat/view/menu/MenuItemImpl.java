// Stand-in for AppCompat's MenuItemImpl: enabled, and whether it has a submenu.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public boolean enabled = true;
    public boolean hasSubMenu;
}
