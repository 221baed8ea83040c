// Stand-in for Flutter's BinaryMessenger (DartExecutor): delivers each message to the handler set on its channel name.
package dart;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import messaging.MessageHandler;

public class MessengerHost {
    public final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Hands the message to a handler set on this host, whereas Flutter's messenger sends it to the
     * Dart side.
     */
    public void send(String channel, ByteBuffer message, MessageReply callback) {
        AtomicBoolean done = new AtomicBoolean();
        MessageReply once = reply -> {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            if (callback != null) {
                callback.reply(reply);
            }
        };
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            once.reply(null);
        } else {
            handler.onMessage(message, once);
        }
    }
}
