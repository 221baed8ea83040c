// Stand-in for a scanner's decode event.
package scanner;

import barcode.QrResult;

public class ScanEvent {
    public final QrResult result;

    public ScanEvent(QrResult result) {
        this.result = result;
    }
}
