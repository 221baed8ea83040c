// Stand-in for the ads SDK's utility object: starts activities and opens URIs.
package adutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.internal.ads.fl;

public class ScreenStateTracker {
    public void prepareIntent(Context context, Intent intent) {
        intent.putExtra("android.support.customtabs.extra.SESSION", (android.os.Bundle) null);
    }

    /** Opens the URI in a viewer; 5 means it was opened. Throws ActivityNotFoundException. */
    public int openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return 5;
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivityWithInfo(Context context, Intent intent, fl info, String placementId) {
        context.startActivity(intent);
    }
}
