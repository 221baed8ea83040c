// Stand-in for the Meizu push SDK's message callback.
package callback;

import com.meizu.cloud.pushsdk.handler.MessageV3;

public interface MessageCallback {
    void onMessage(MessageV3 message);
}
