// Stand-in for a library message: a what code and its payload.
package messaging;

public class Message {
    public final int what;
    public final Object obj;

    public Message(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
