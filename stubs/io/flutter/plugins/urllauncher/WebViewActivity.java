// Stand-in for Flutter url_launcher's in-app web view activity.
package io.flutter.plugins.urllauncher;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
