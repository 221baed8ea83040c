// Stand-in for a deep link router: its scheme and preferences.
package router;

import android.content.SharedPreferences;

public class UriRouter extends SchemeRouter {
    public UriRouter(String scheme, SharedPreferences prefs) {
        super(scheme, prefs);
    }
}
