package base;

/** Base of the app's screens: a FragmentActivity (the activity.BaseActivity stand-in). */
public class BaseActivity extends activity.BaseActivity {
}
