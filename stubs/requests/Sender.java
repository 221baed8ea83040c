// Stand-in for DingTalk's message activity sender: starts DingTalk with the request extras.
package requests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class Sender {
    public static boolean send(Activity activity, String appId, Bundle data, Intent intent) {
        intent.putExtras(data);
        intent.putExtra("android.intent.ding.EX" + "TRA_MESSAGE_APP_PACKAGE_NAME", activity.getPackageName());
        intent.putExtra("android.intent.ding.EX" + "TRA_APP_ID", appId);
        intent.setPackage("com.alibaba.android.rimet");
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e("DDMessageAct", "send fail, target ActivityNotFound");
            return false;
        }
    }
}
