// Stand-in for the SDK's screen state tracker.
package receiver;

public class ScreenStateTracker {
    public volatile boolean screenOn = true;
}
