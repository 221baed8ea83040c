// Stand-in for a deep link router: its scheme and preferences.
package router;

import android.content.SharedPreferences;

public class UriRouter {
    public final String scheme;
    public final SharedPreferences prefs;

    public UriRouter(String scheme, SharedPreferences prefs) {
        this.scheme = scheme;
        this.prefs = prefs;
    }
}
