// Stand-in for CameraX's ProcessingImageReader: its close completer.
package camera;

import resolver.FutureCompleter;

public class ProcessingReader {
    public final Object lock = new Object();
    public FutureCompleter closeCompleter;
}
