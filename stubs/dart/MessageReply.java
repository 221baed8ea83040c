// Stand-in for Flutter's BinaryMessenger.BinaryReply: the answer to one binary message.
package dart;

import java.nio.ByteBuffer;

import messaging.MessageSender;

public interface MessageReply extends MessageSender {
    void reply(ByteBuffer reply);

    default void send(ByteBuffer message) {
        reply(message);
    }
}
