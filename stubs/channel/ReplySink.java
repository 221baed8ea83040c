// Stand-in for pigeon's BasicMessageChannel.Reply: takes the decoded answer to a message.
package channel;

public interface ReplySink {
    void send(Object reply);
}
