// Stand-in for ZXing's Result: the decoded text, its format and raw bytes.
package barcode;

public class QrResult {
    public final String code;
    public final CodeFormat format;
    public final byte[] rawBytes;

    public QrResult(String code, CodeFormat format, byte[] rawBytes) {
        this.code = code;
        this.format = format;
        this.rawBytes = rawBytes;
    }
}
