// Stand-in for CameraX's DeferrableSurface: its termination completer.
package imaging;

import resolver.FutureCompleter;

public class TerminableSurface {
    public final Object lock = new Object();
    public FutureCompleter terminationCompleter;
}
