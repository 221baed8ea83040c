// Stand-in for Camera2's repeating-request waiter: its start completer.
package capture;

import resolver.FutureCompleter;

public class RepeatingRequestWaiter {
    public FutureCompleter startCompleter;
}
