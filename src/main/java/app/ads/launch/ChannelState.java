/*
 * Binds a named channel to a messenger. Setting a handler registers it under the channel name,
 * wrapped in a MultiModeHolder built with mode 2 and this channel. Passing null clears the
 * registration instead of wrapping.
 */
package app.ads.launch;

import dart.MessengerHost;
import messaging.MessageCodec;
import messaging.MessageReceiver;

// A message channel (name, codec, messenger); its incoming handler is a MultiModeHolder.
public class ChannelState extends BinaryCodec {
    public final MessengerHost messenger;
    public final String name;

    public ChannelState(MessengerHost messenger, String name, MessageCodec codec) {
        super(codec);
        this.messenger = messenger;
        this.name = name;
    }

    public void setMessageHandler(MessageReceiver handler) {
        messenger.setMessageHandler(name, handler == null ? null : new MultiModeHolder(handler, 2, this));
    }
}
