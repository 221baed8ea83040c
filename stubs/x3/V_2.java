// Stand-in for the measurement log: the verbose channel n keeps its lines.
package x3;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class V_2 {
    public final Channel n = new Channel();

    public static class Channel {
        public final List<String> lines = new ArrayList<>();

        public void e(String line) {
            lines.add(line);
            Log.v("FA", line);
        }

        public void f(Object value, String line) {
            e(line + ", " + value);
        }
    }
}
