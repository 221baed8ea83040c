// Stand-in for the tracker SDK: events waiting while offline and those sent.
package track;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public final List<String> pending = new ArrayList<>();
    public final List<String> sent = new ArrayList<>();

    public synchronized void flush() {
        sent.addAll(pending);
        pending.clear();
    }
}
