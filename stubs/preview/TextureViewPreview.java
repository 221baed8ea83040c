// Stand-in for CameraX's TextureViewImplementation: next-frame completer.
package preview;

import java.util.concurrent.atomic.AtomicReference;

public class TextureViewPreview {
    public final AtomicReference<Object> nextFrameCompleter = new AtomicReference<>();
}
