// Stand-in for a deep link parser: the link's query parameters plus the intent's extras; keeps the last one parsed.
package uri;

import android.net.Uri;
import android.os.Bundle;

public final class UriParser {
    public static volatile UriParser last;
    public final Bundle params = new Bundle();

    public static UriParser parse(Uri uri) {
        UriParser p = new UriParser();
        for (String name : uri.getQueryParameterNames()) {
            p.params.putString(name, uri.getQueryParameter(name));
        }
        last = p;
        return p;
    }

    public void addExtras(Bundle extras) {
        if (extras != null) params.putAll(extras);
    }
}
