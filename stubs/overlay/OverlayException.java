// Stand-in for the ads SDK's overlay error.
package overlay;

public class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
