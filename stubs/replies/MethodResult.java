// Stand-in for Flutter's MethodChannel.Result as a handler receives it: passes each answer on to the channel's reply.
package replies;

import io.flutter.plugin.common.MethodChannel;
import messaging.CallChannel;

public class MethodResult implements MethodChannel.Result {
    public final CallChannel.Result reply;

    public MethodResult(CallChannel.Result reply) {
        this.reply = reply;
    }

    public void success(Object result) {
        reply.success(result);
    }

    public void error(String code, String message, Object details) {
        reply.error(code, message, details);
    }

    public void notImplemented() {
        reply.notImplemented();
    }
}
