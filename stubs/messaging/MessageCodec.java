// Stand-in for Flutter's MessageCodec under its second name: the same codec as io.flutter.plugin.common.MessageCodec.
package messaging;

public interface MessageCodec<T> extends io.flutter.plugin.common.MessageCodec<T> {
}
