// Stand-in for Flutter's BasicMessageChannel.MessageHandler: takes a decoded message and its reply.
package messaging;

import io.flutter.plugin.common.BasicMessageChannel;

public interface MessageReceiver {
    void handle(Object message, BasicMessageChannel.Reply reply);
}
