// Stand-in for AppCompat's MenuItemHoverListener.
package o;

import n.l_2;
import n.n_2;

public interface E0_2 {
    void f(l_2 menu, n_2 item);

    void n(l_2 menu, n_2 item);
}
