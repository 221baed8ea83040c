// Stand-in for an event source: its listener link b, wait condition i, handler j, and the events handed on.
package v5;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

public class i {
    public final Link b = new Link();
    public final l6.e_2 i = new l6.e_2();
    public final Handler j;
    public final List<b_2> delivered = new ArrayList<>();

    public i(Handler j) {
        this.j = j;
    }

    public static class Link {
        public listeners.AdEventCallback a;
    }
}
