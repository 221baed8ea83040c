// Stand-in for the Meizu push SDK's dispatcher to the app's push receiver.
package bridge;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;

public interface PushDispatcher {
    void onNotificationArrived(Context context, MzPushMessage message);
}
