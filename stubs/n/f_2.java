// Stand-in for AppCompat's CascadingMenuPopup: its hover handler and the menus it shows.
package n;

import android.os.Handler;
import java.util.ArrayList;

public class f_2 {
    public final Handler f;
    public final ArrayList h = new ArrayList();

    public f_2(Handler f) {
        this.f = f;
    }
}
