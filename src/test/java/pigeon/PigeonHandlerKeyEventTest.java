/*
 * Checks that a kind 10 PigeonHandler wrapping a KeyEventReply passes the "handled" flag to the
 * KeyResponseHandler. A null message and a JSON object without "handled" both give false.
 */
package pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import keyboard.KeyResponseHandler;
import keyevents.KeyEventReply;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PigeonHandlerKeyEventTest {
    @Test
    public void keyEventReplyPassesHandledFlag() throws Exception {
        List<Boolean> got = new ArrayList<>();
        PigeonHandler h = new PigeonHandler(new KeyEventReply((KeyResponseHandler) got::add), 10);
        h.handleMessage(new JSONObject("{\"handled\":true}"));
        h.handleMessage(new JSONObject("{\"handled\":false}"));
        h.handleMessage(null);
        h.handleMessage(new JSONObject("{\"other\":1}"));
        assertEquals(List.of(true, false, false, false), got);
        // At least one bad message logs an unpack failure under KeyEventChannel, which the first
        // entry shows.
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").get(0).msg.startsWith("Unable to unpack JSON message"));
    }
}
