// Stand-in for CameraX's ImmediateFuture: already succeeded (kind 0) or failed (kind 1).
package futures;

public class ImmediateFuture extends ResultFuture {
    public static final ImmediateFuture EMPTY = new ImmediateFuture(null, 0);

    public ImmediateFuture(Object value, int kind) {
        if (kind == 1) setException((Throwable) value);
        else set(value);
    }
}
