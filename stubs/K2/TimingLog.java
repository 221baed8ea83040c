// Stand-in for the ad timing log: elapsed-time reports by id, with an optional message.
package K2;

import java.util.ArrayList;
import java.util.List;

public class TimingLog {
    public final List<Object[]> reports = new ArrayList<>();

    public void m(int id, long elapsed) {
        reports.add(new Object[] {id, elapsed, null});
    }

    public void o(int id, long elapsed, Object a, Object b, String message) {
        reports.add(new Object[] {id, elapsed, message});
    }
}
