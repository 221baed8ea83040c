// Stand-in for AppCompat's MenuBuilder: closed state and the item actions performed.
package n;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public boolean closed;
    public final List<n_2> performed = new ArrayList<>();

    public void close(boolean all) {
        closed = true;
    }

    public boolean performItemAction(n_2 item, int flags) {
        performed.add(item);
        return true;
    }
}
