// Stand-in for Flutter's BinaryReply seen as a sender: sends encoded bytes back to the caller.
package messaging;

import java.nio.ByteBuffer;

public interface MessageSender {
    void send(ByteBuffer message);
}
