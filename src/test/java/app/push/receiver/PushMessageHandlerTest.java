/*
 * Tests a push message handler whose selector int picks the message kind: selectors 0 and 1 take a
 * MessageV3 straight from an intent extra, and selector 2 builds a MessageV3 from an MPushMessage
 * plus an app id. Each handler comes from handler(), which first empties the static
 * ReportUploader.uploads list, so pick() counts only what that handler uploaded. A message goes
 * through matches, parseMessage or getMessage, onMessageReceived, onMessageShown, recordMessage
 * and handleCallback in that order.
 */
package app.push.receiver;

import static org.junit.Assert.*;
import static report.ReportUploader.uploads;

import android.app.Application;
import android.content.Intent;
import com.meizu.cloud.pushsdk.handler.*;
import com.meizu.cloud.pushsdk.notification.MPushMessage;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Sink for handleCallback; cleared after each loop pass so the next selector starts from an
     * empty list.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * Collects every message handed to the constructor's listener; the tests read it to see
     * whether the listener ran.
     */
    private final List<MzPushMessage> arr = new ArrayList<>();

    /**
     * uploads is shared static state, so it is cleared here; otherwise pick(0) would read a record
     * left by an earlier handler.
     */
    private PushMessageHandler handler(int selector) {
        uploads.clear();
        return new PushMessageHandler(app, (c, m) -> arr.add(m), selector);
    }

    private static Intent in(String method) {
        return new Intent("com.meizu.flyme.push.intent.MESSAGE").putExtra("method", method);
    }

    /**
     * Keeps fields 0, 1, 3 and 5 of upload i plus the total upload count, so List.of(true, "pkg",
     * "t", "spm", 1) means the first upload has those fields and is the only one.
     */
    private static List<Object> pick(int i) {
        List<Object> u = uploads.get(i);
        return List.of(u.get(0), u.get(1), u.get(3), u.get(5), uploads.size());
    }

    @Test
    public void brightAndScheduleHandlers() {
        // Index s gives the intent method and the extra key that carries the MessageV3 for
        // selector s.
        String[] ms = {"bright_notification_message", "schedule_notification"};
        String[] ex = {"extra_app_push_bright_notification_message", "extra_app_push_schedule_notification_message"};
        for (int s = 0; s < 2; s++) {
            PushMessageHandler h = handler(s);
            MessageV3 m = new MessageV3();
            m.taskId = "t";
            m.uploadDataPackageName = "pkg";
            Intent in1 = in(ms[s]).putExtra(ex[s], m);
            // The two methods share one intent action, yet each selector accepts only its own
            // method.
            assertTrue(h.matches(in1) && !h.matches(in(ms[1 - s])));
            assertSame(m, h.parseMessage(in1));
            assertSame(m, h.getMessage(in1));
            assertEquals(s == 0 ? 524288 : 8192, h.getProcessorType());
            h.onMessageReceived(m);
            h.onMessageShown(m);
            // Only one upload exists after both calls, so for these selectors only onMessageShown
            // uploads.
            assertEquals(List.of(true, "pkg", "t", "spm", 1), pick(0));
            h.recordMessage(m);
            assertEquals(0, h.getUploadCount(m) + h.getRepeatCount(m));
            // A null callback is tolerated; with a callback the message is delivered exactly once.
            h.handleCallback(m, null);
            h.handleCallback(m, got::add);
            assertEquals(List.of(m), got);
            // records keeps entries across handler instances, so the second pass counts two.
            assertEquals(s + 1, h.records.size());
            got.clear();
        }
        // The listener is never called for selectors 0 and 1.
        assertTrue(arr.isEmpty());
    }

    @Test
    public void messageV2Handler() {
        PushMessageHandler h = handler(2);
        MPushMessage pm = new MPushMessage();
        pm.taskId = "t9";
        pm.title = "hi";
        Intent in1 = in("notification_show").putExtra("app_id", "a1").putExtra("pushMessage", pm);
        // The same method without the app_id and pushMessage extras does not match.
        assertTrue(h.matches(in1) && !h.matches(in("notification_show")));
        MessageV3 m = (MessageV3) h.getMessage(in1);
        // appId comes from the app_id extra and taskId from the MPushMessage, giving "a1" + "t9" +
        // " 2".
        assertEquals("a1t9 2", m.appId + m.getTaskId() + " " + h.getProcessorType());
        h.onMessageReceived(m);
        h.onMessageShown(m);
        // For this selector onMessageReceived also uploads, and both records carry the app's own
        // package name rather than one taken from the message.
        assertEquals(List.of(false, app.getPackageName(), "t9", "rpe", 2), pick(0));
        assertEquals(List.of(true, app.getPackageName(), "t9", "spm", 2), pick(1));
        h.recordMessage(m);
        assertEquals(3, h.getUploadCount(m) + h.getRepeatCount(m));
        h.handleCallback(m, null);
        h.handleCallback(m, got::add);
        assertEquals(List.of(m), got);
        // The listener got a message whose title was copied from the MPushMessage.
        assertEquals("hi", arr.get(0).title);
        // Without a pushMessage extra, parsing fails with a NullPointerException instead of
        // returning null.
        assertThrows(NullPointerException.class, () -> h.parseMessage(in("x")));
        // A blocked-rules entry stored under the app id plus ".blocked_rules" makes the intent
        // that matched before stop matching.
        app.getSharedPreferences("mz_push_preference", 0).edit().putInt("a1.blocked_rules", 1).commit();
        assertFalse(h.matches(in1));
    }
}
