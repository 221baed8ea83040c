/*
 * Checks ChannelHandler over a text input plugin and over a screen. It covers client setup, client
 * bounds from a transform, when editing updates restart input, and what happens when a permission
 * is granted or denied.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import autofill.AutofillInfo;
import input.EditingValue;
import input.InputConfiguration;
import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import screens.BaseScreen;

@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerInputTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void textInputClientBoundsAndRestarts() {
        TextInputPlugin p = new TextInputPlugin(new View(RuntimeEnvironment.getApplication()));
        ChannelHandler h = new ChannelHandler(p, 5);
        ListenableEditingState old = p.mEditable;
        p.lastClientRect = new Rect();
        // Configuring client 7 with the text hi marks a restart as pending and clears the cached
        // rect. It also moves the plugin's listener from the old editable to a new one.
        h.configureEditing(7, new InputConfiguration(new AutofillInfo(new EditingValue("hi", -1, -1))));
        assertEquals(7, p.inputTarget.id);
        assertTrue(p.mRestartInputPending);
        assertNull(p.lastClientRect);
        assertEquals("hi", p.mEditable.toString());
        assertTrue(p.mEditable.listeners.contains(p) && !old.listeners.contains(p));

        // Column-major 4x4 transform translating by (1.2, 2.0). At xhdpi density 2, the corners
        // (1.2,2.0) and (10.3,5.5) become (2.4,4.0) and (20.6,11.0). That gives Rect(2,4,21,11),
        // with 2.4 rounded down and 20.6 rounded up.
        double[] t = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1.2, 2.0, 0, 1};
        h.updateBounds(9.1, 3.5, t);
        assertEquals(new Rect(2, 4, 21, 11), p.lastClientRect);

        // The first value after configuration clears the pending flag with one restart.
        h.updateEditingValue(new EditingValue("hello", 0, 5)); // pending restart
        assertEquals(1, p.mImm.restarts);
        assertFalse(p.mRestartInputPending);
        h.updateEditingValue(new EditingValue("xxhello", 2, 7)); // same composing text
        assertEquals(1, p.mImm.restarts);
        assertEquals("xxhello", p.mEditable.toString());
        // Changing the text inside range 2..7 restarts input; shrinking the range to 2..6 then
        // restarts it again.
        h.updateEditingValue(new EditingValue("xxhellp", 2, 7));
        assertEquals(2, p.mImm.restarts);
        h.updateEditingValue(new EditingValue("xxhellp", 2, 6)); // other length
        assertEquals(3, p.mImm.restarts);
    }

    @Test
    public void screenPermissionResults() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        boolean[] granted = {false};
        ChannelHandler h = new ChannelHandler(new BaseScreen(activity) {
            public void onPermissionGranted() {
                granted[0] = true;
            }
        }, 3);
        h.onGranted();
        assertTrue(granted[0]);
        // Denial opens this app's details settings for a result with request code 1102.
        h.onDenied();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1102, sent.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sent.intent.getAction());
        assertEquals("package:com.example.redcoast_app", sent.intent.getDataString());
    }
}
