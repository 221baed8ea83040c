// Stand-in for the SDK's handler holder: the handler battery state is posted to, and the last state.
package alarm;

public class HandlerHolder {
    public Object handler;
    public volatile Boolean batteryInactive;
}
