// Stand-in for a library message sink.
package delivery;

import messaging.Message;

public interface MessageSink {
    void deliver(Message message);
}
