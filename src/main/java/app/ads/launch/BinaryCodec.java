package app.ads.launch;

import messaging.MessageCodec;

// The codec half of a message channel; ChannelState is the channel itself.
public class BinaryCodec {
    public final MessageCodec codec;

    public BinaryCodec(MessageCodec codec) {
        this.codec = codec;
    }
}
