// Stand-in for the scanner's barcode callback.
package scanner;

import java.util.List;

public interface FailureListener {
    void onQrScanned(ScanEvent event);

    void onResultPoints(List resultPoints);
}
