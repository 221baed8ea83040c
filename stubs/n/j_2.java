// Stand-in for AppCompat's MenuBuilder.Callback.
package n;

import android.view.MenuItem;

public interface j_2 {
    boolean d(l_2 menu, MenuItem item);

    void j(l_2 menu);
}
