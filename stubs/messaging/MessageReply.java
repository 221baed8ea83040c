// Stand-in for pigeon's BasicMessageChannel.Reply: gets the decoded reply.
package messaging;

public interface MessageReply {
    void handleMessage(Object message);
}
