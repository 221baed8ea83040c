// Stand-in for a measurement dispatch result: its code and the session time.
package events;

public class Event {
    public final int code;
    public final long session;

    public Event(int code, long session) {
        this.code = code;
        this.session = session;
    }
}
