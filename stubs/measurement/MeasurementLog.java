// Stand-in for Play services' measurement log: keeps the notice lines.
package measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MeasurementLog {
    public final Channel notice = new Channel();

    public static class Channel {
        public final List<String> lines = new ArrayList<>();

        public void info(String line) {
            lines.add(line);
            Log.i("FA", line);
        }
    }
}
