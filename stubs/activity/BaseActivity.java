// Stand-in for AndroidX's FragmentActivity.
package activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
