// Stand-in for AppCompat's MenuItemImpl: enabled, and whether it has a submenu.
package n;

public class n_2 {
    public boolean enabled = true;
    public boolean hasSubMenu;
}
