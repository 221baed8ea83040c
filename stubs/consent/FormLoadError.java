// Stand-in for UMP's FormError.
package consent;

public class FormLoadError {
    public final int code;
    public final String message;

    public FormLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
