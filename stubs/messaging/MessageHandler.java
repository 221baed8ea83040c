// Stand-in for Flutter's BinaryMessageHandler, also in pigeon's decoded form; each form reaches the other through the standard codec.
package messaging;

import java.nio.ByteBuffer;

import channel.ReplySink;
import dart.MessageReply;

public interface MessageHandler {
    default void onMessage(ByteBuffer message, MessageReply reply) {
        handleCall(StandardCallCodec.INSTANCE.decodeMessage(message), value -> reply.reply(StandardCallCodec.INSTANCE.encodeMessage(value)));
    }

    default void handleCall(Object message, ReplySink reply) {
        onMessage(StandardCallCodec.INSTANCE.encodeMessage(message), bytes -> reply.send(StandardCallCodec.INSTANCE.decodeMessage(bytes)));
    }
}
