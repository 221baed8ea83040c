// Stand-in for CameraX's ImageProxy: the image a capture request produced.
package core;

public class CapturedImage implements AutoCloseable {
    public final Object request;
    public boolean closed;

    public CapturedImage(Object request) {
        this.request = request;
    }

    @Override
    public void close() {
        closed = true;
    }
}
