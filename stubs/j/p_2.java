// Stand-in for AppCompat's window callback as the action bar calls it.
package j;

import android.view.View;
import n.l_2;

public interface p_2 {
    boolean onMenuOpened(int featureId, l_2 menu);

    void onPanelClosed(int featureId, l_2 menu);

    boolean onPreparePanel(int featureId, View view, l_2 menu);
}
