// Stand-in for Flutter's MethodChannel: the messaging.CallChannel seen through Flutter's handler and result shapes.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

import dart.MessengerHost;
import messaging.CallChannel;
import messaging.MessageCodec;
import replies.MethodResult;

public class MethodChannel extends CallChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result extends CallChannel.Result {
    }

    public MethodChannel(MessengerHost messenger, String name, MessageCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        setHandler(handler == null ? null : (method, arguments, result) -> handler.onMethodCall(new MethodCall(method, arguments), new MethodResult(result)));
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMessage(Arrays.asList(method, arguments)), reply -> {
            if (callback == null) {
                return;
            }
            List<?> envelope = (List<?>) codec.decodeMessage(reply);
            if (envelope == null) {
                callback.notImplemented();
            } else if (envelope.size() == 1) {
                callback.success(envelope.get(0));
            } else {
                callback.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
        });
    }
}
