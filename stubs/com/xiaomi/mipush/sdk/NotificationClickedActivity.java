// Stand-in for the Xiaomi push SDK's notification click activity.
package com.xiaomi.mipush.sdk;

import android.app.Activity;

public class NotificationClickedActivity extends Activity {
}
