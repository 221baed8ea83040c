/*
 * Checks launchFromOpenGmsg. OverlayData fields become a started intent, bad data is refused
 * before any callback, and the listener and callback record the outcome in order.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adconfig.AdFlags;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.internal.ads.z7_2;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import overlay.*;

@RunWith(RobolectricTestRunner.class)
public class AdActionHelperLaunchTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The listener adds "launched" and the callback adds intent or result entries, so the list
     * shows both what happened and in which order.
     */
    final List<String> calls = new ArrayList<>();
    final LaunchListener listener = () -> calls.add("launched");
    final LaunchCallback callback = new LaunchCallback() {
        public void onIntentLaunched(boolean ok) { calls.add("intent " + ok); }

        public void onResult(int code) { calls.add("result " + code); }
    };

    boolean launch(OverlayData d) {
        return AdActionHelper.launchFromOpenGmsg(act, d, listener, callback, null, "p");
    }

    /**
     * Builds data with a fixed MIME type and package; only the URL, component and flags vary.
     */
    static OverlayData data(String url, String component, String flags) {
        OverlayData d = new OverlayData();
        d.url = url;
        d.mimeType = "text/html";
        d.packageName = "com.example.viewer";
        d.componentName = component;
        d.flags = flags;
        return d;
    }

    @Test
    public void launchesBuiltIntent() {
        // The class name keeps everything after the first slash, ".web/Page". Flags 67108864 is
        // parsed as a decimal number and equals FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(launch(data("http://t/a", "com.example.viewer/.web/Page", "67108864")));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("http://t/a"), i.getData());
        assertEquals("text/html", i.getType());
        assertEquals("com.example.viewer", i.getPackage());
        assertEquals(".web/Page", i.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags());
        assertEquals(List.of("launched", "intent true"), calls);

        // Non-numeric flags such as x1 give no flags, and the launch still succeeds.
        assertTrue(launch(data("http://t/b", null, "x1")));
        assertEquals(0, shadowOf(app).getNextStartedActivity().getFlags());
        // With the r4 ad flag on, a launch without flags gets NEW_TASK and the custom-tabs user
        // opt-out extra. The finally clears the shared reader so other tests see defaults.
        AdFlags.INSTANCE.reader.put(z7_2.r4, true);
        try {
            assertTrue(launch(data("http://t/c", null, null)));
            Intent c = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, c.getFlags());
            assertTrue(c.getBooleanExtra("android.support.customtabs.extra.user_opt_out", false));
        } finally {
            AdFlags.INSTANCE.reader.clear();
        }
    }

    @Test
    public void refusesBadData() {
        // Null data, an empty URL and a component without a slash all return false, start nothing
        // and call back nothing.
        assertFalse(launch(null));
        assertFalse(launch(data("", null, null)));
        assertFalse(launch(data("http://t/a", "noslash", null)));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(calls.isEmpty());
        // With activity checking on, Robolectric throws when no activity resolves the intent. The
        // launch then returns false and reports only "intent false".
        shadowOf(app).checkActivities(true);
        assertFalse(launch(data("http://t/a", null, null)));
        assertEquals(List.of("intent false"), calls);
    }

    @Test
    public void openAsUri() {
        OverlayData d = data("http://t/u", null, null);
        // openAsUri starts the URL directly. Success reports "result 5", while an unresolvable
        // intent reports "result 6" with no "launched".
        d.openAsUri = true;
        assertTrue(launch(d));
        assertEquals(Uri.parse("http://t/u"), shadowOf(app).getNextStartedActivity().getData());
        assertEquals(List.of("launched", "result 5"), calls);
        calls.clear();
        shadowOf(app).checkActivities(true);
        assertFalse(launch(d));
        assertEquals(List.of("result 6"), calls);
    }
}
