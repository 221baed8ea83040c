// Stand-in for a deep link router: its scheme and preferences.
package router;

import android.content.SharedPreferences;

public class SchemeRouter {
    public final String scheme;
    public final SharedPreferences prefs;

    public SchemeRouter(String scheme, SharedPreferences prefs) {
        this.scheme = scheme;
        this.prefs = prefs;
    }
}
