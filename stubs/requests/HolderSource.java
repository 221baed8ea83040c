// Stand-in for Flutter's KeyboardChannel: the handler answering its calls.
package requests;

public class HolderSource {
    public Object pendingIntents;
}
