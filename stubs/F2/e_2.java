// Stand-in for AppCompat's cascading-menu hover task: closes the next menu, then opens the item's submenu.
package F2;

import n.l_2;
import n.n_2;

public class e_2 implements Runnable {
    private final n.e_2 next;
    private final n_2 item;
    private final l_2 menu;

    public e_2(Object owner, n.e_2 next, n_2 item, l_2 menu, int kind, boolean flag) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) next.b.close(false);
        if (item.enabled && item.hasSubMenu) menu.performItemAction(item, 4);
    }
}
