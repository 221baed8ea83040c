// Stand-in for Flutter's BasicMessageChannel: its Reply takes the decoded answer to one message.
package io.flutter.plugin.common;

public class BasicMessageChannel {
    public interface Reply<T> {
        void reply(T reply);
    }
}
