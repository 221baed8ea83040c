/*
 * Each test shows the download-confirm dialog for one scene through AdActionHelper. It then
 * inspects the newest dialog, clicks one button and checks which callback ran.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.Button;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import download.DownloadConfirmDialog;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdActionHelperDialogTest {
    /**
     * Callback names are recorded in call order, so the tests can assert that exactly one callback
     * fired.
     */
    final List<String> calls = new ArrayList<>();
    final DownloadConfirmCallBack cb = new DownloadConfirmCallBack() {
        public void onConfirm() { calls.add("confirm"); }

        public void onCancel() { calls.add("cancel"); }
    };

    /**
     * Finds the dialog through ShadowDialog's latest dialog, so this relies on onDownloadConfirm
     * showing it before returning.
     */
    DownloadConfirmDialog show(int scene) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new AdActionHelper(0).onDownloadConfirm(a, scene, "http://t/info", cb);
        return (DownloadConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(qualifiers = "port")
    public void installDialog() {
        // Scene 0x103 in portrait puts the install label on the confirm button and loads the info
        // URL into the web view, which sits inside its container view.
        DownloadConfirmDialog d = show(0x103);
        assertTrue(d.isShowing());
        assertEquals("立即安装", d.confirmButton.getText().toString());
        assertTrue(d.findViewById(2131230894).getBackground() instanceof GradientDrawable);
        assertSame(d.findViewById(2131230891), d.webView.getParent());
        assertEquals("http://t/info", shadowOf(d.webView).getLastLoadedUrl());
        // Confirming marks the dialog completed, dismisses it and reports confirm once.
        d.confirmButton.performClick();
        assertTrue(d.completed);
        assertFalse(d.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    @Config(qualifiers = "land")
    public void downloadDialogClosed() {
        DownloadConfirmDialog d = show(3);
        assertEquals("立即下载", ((Button) d.findViewById(2131230889)).getText().toString());
        d.closeButton.performClick();
        // Idling runs whatever the close click posted to the main looper before dismissal and the
        // cancel callback are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals(List.of("cancel"), calls);
    }
}
