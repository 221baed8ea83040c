// Stand-in for a message builder: what code and payload.
package webview;

import messaging.Message;

public class MessageBuilder {
    public int what;
    public Object obj;

    public Message build() {
        return new Message(what, obj);
    }
}
