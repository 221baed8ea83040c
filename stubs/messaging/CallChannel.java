// Stand-in for Flutter's MethodChannel: decodes [method, arguments] calls sent to its name and encodes the handler's answer as an envelope list.
package messaging;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dart.MessageReply;
import dart.MessengerHost;

public class CallChannel {
    public interface Handler {
        void onCall(String method, Object arguments, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public final MessengerHost messenger;
    public final String name;
    public final MessageCodec codec;

    /**
     * The task queue argument is ignored here, unlike Flutter, where a non-null queue makes the
     * handler run on that queue.
     */
    public CallChannel(MessengerHost messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(Handler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new MessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, MessageReply reply) {
                List<?> call = (List<?>) codec.decodeMessage(message);
                Result result = new Result() {
                    public void success(Object value) {
                        reply.reply(codec.encodeMessage(Collections.singletonList(value)));
                    }

                    public void error(String code, String text, Object details) {
                        reply.reply(codec.encodeMessage(Arrays.asList(code, text, details)));
                    }

                    public void notImplemented() {
                        reply.reply(null);
                    }
                };
                try {
                    handler.onCall((String) call.get(0), call.get(1), result);
                } catch (RuntimeException e) {
                    result.error("error", e.getMessage(), null);
                }
            }
        });
    }
}
