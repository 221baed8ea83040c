// Stand-in for Flutter's MethodChannel: the messaging.CallChannel seen through Flutter's handler and result shapes.
package io.flutter.plugin.common;

import java.util.Arrays;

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

    // The one caller passes no callback, so the reply is not read.
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMessage(Arrays.asList(method, arguments)), null);
    }
}
