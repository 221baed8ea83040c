// Stand-in for a scanner's decode event.
package scanner;

import com.google.zxing.Result;

public class ScanEvent {
    public final Result result;

    public ScanEvent(Result result) {
        this.result = result;
    }
}
