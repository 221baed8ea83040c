/*
 * These tests drive DispatchReceiver, whose int type selects how a broadcast is forwarded to its
 * target. The targets include a pending-notification queue, a receiver registry, a screen state
 * tracker, URI routers, network classification, alarms, battery, event tracking, activities and
 * simple callbacks. send() builds a fresh receiver for each broadcast. Where the target does its
 * work on an executor or handler, the test waits on an empty task or idles the main looper before
 * asserting.
 */
package app.push.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import alarm.*;
import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.telephony.TelephonyManager;
import app.ads.launch.PendingIntents;
import app.ads.support.TypedRecord;
import com.google.android.gms.internal.ads.*;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.model.NotifyType;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import receiver.*;
import track.*;
import uri.UriParser;

@RunWith(RobolectricTestRunner.class)
public class DispatchReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a new receiver for the target and type and delivers one intent with the application
     * context.
     */
    private void send(Object target, int type, Intent intent) {
        new DispatchReceiver(target, type).onReceive(app, intent);
    }

    @Test
    public void unlock() throws Exception {
        PendingIntents pi = new PendingIntents(3, false);
        pi.context = app;
        MessageV3[] ms = {new MessageV3(), new MessageV3(), new MessageV3()};
        for (MessageV3 m : ms) ((List<Intent>) pi.intents).add(new Intent("p").putExtra("extra_app_push_bright_notification_message", m));
        send(pi, 0, new Intent(Intent.ACTION_USER_PRESENT));
        // Queuing an empty task and waiting on it lets the earlier flush work run first.
        exec.BackgroundExecutor.executor.submit(() -> { }).get();
        assertTrue(((List<?>) pi.intents).isEmpty());
        assertEquals(3, shadowOf(app).getBroadcastIntents().size());
        for (int i = 0; i < 3; i++) {
            NotifyType n = ms[i].advanceSetting.notifyType;
            boolean l = i == 2;
            // Only the last queued message keeps sound, lights, vibration and a sound title; the
            // earlier ones have all four cleared.
            assertEquals(List.of(l, l, l, l), List.of(n.sound, n.lights, n.vibrate, ms[i].advanceSettingEx.soundTitle != null));
        }
    }

    @Test
    public void registryScreenRouters() {
        ReceiverRegistry rr = new ReceiverRegistry();
        List<Object> got = new ArrayList<>();
        for (String a : new String[] {"x", "y"}) {
            rr.receivers.put(new BroadcastReceiver() {
                @Override public void onReceive(Context c, Intent i) { got.add(a + i.getAction()); }
            }, new IntentFilter(a));
        }
        send(rr, 1, new Intent("x"));
        // Only receivers whose filter matches the intent's action receive it.
        assertEquals(List.of("xx"), got);

        ScreenStateTracker t = new ScreenStateTracker();
        send(t, 2, new Intent(Intent.ACTION_SCREEN_OFF));
        send(t, 2, new Intent(Intent.ACTION_SCREEN_ON));
        // After a screen-off, a screen-on broadcast alone does not mark the screen on; only
        // user-present does.
        assertFalse(t.screenOn);
        send(t, 2, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(t.screenOn);

        SharedPreferences p = app.getSharedPreferences("r", 0);
        for (Object r : new Object[] {new router.UriRouter("d", p), new router.SchemeRouter("d", p)}) {
            int type = r instanceof router.UriRouter ? 4 : 5;
            UriParser.last = null;
            send(r, type, new Intent("v", Uri.parse("o://h?a=1")));
            // URIs with another scheme are ignored. Matching ones are parsed with query parameters
            // and intent extras merged together.
            assertNull(UriParser.last);
            send(r, type, new Intent("v", Uri.parse("d://h?a=1")).putExtra("k", "v"));
            assertEquals("1v", UriParser.last.params.getString("a") + UriParser.last.params.getString("k"));
            // An opaque URI without a query must be handled without throwing.
            send(r, type, new Intent("v", Uri.parse("d:x")));
        }
    }

    /**
     * Installs a connected active network with the given type, subtype and availability, then
     * returns the type code the tracker reports.
     */
    private int network(int type, int subtype, boolean up) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, up));
        Tl tl = new Tl();
        send(tl, 8, new Intent("c"));
        return tl.type;
    }

    @Test
    public void networkTypeReported() {
        // Each row holds network type, subtype, availability flag (1 for available) and the
        // expected reported code.
        int[][] cases = {{1, 0, 1, 2}, {1, 0, 0, 1}, {0, 1, 1, 3}, {0, 16, 1, 6}, {9, 0, 1, 7}};
        for (int[] c : cases) assertEquals(c[3], network(c[0], c[1], c[2] == 1));
        shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        // The telephony display-info override changes the reported code for the same mobile
        // subtype.
        assertEquals(10, network(0, 13, true));
    }

    @Test
    public void alarmBatteryAndTracking() throws Exception {
        AlarmTask a = new AlarmTask();
        a.keyword = "k";
        a.task = (delay.DelayedRunnable) () -> a.keyword = "ran";
        a.context = app;
        a.receiver = new DispatchReceiver(a, 12);
        app.registerReceiver(a.receiver, new IntentFilter("alarm.util"));
        send(a, 12, new Intent("alarm.util"));
        assertTrue(a.fired && "ran".equals(a.keyword));

        HandlerHolder h = new HandlerHolder();
        h.handler = new Handler(Looper.getMainLooper());
        send(h, 13, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 2));
        ShadowLooper.idleMainLooper();
        // A plugged extra marks the battery active, and its absence marks it inactive. Both
        // updates are applied through the main handler.
        assertFalse(h.batteryInactive);
        send(h, 13, new Intent(Intent.ACTION_BATTERY_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(h.batteryInactive);

        TypedRecord rec = new TypedRecord('x', 0);
        EventTracker tr = new EventTracker();
        tr.pending.add("e");
        rec.primary = tr;
        rec.extra = new AtomicBoolean(true);
        // The pending event is sent only when the active network is available.
        for (boolean up : new boolean[] {false, true}) {
            network(1, 0, up);
            send(rec, 14, new Intent("n"));
            TaskExecutors.getExecutor().submit(() -> { }).get();
            assertEquals(up, tr.sent.contains("e"));
        }
    }

    @Test
    public void otherTypes() {
        Activity web = Robolectric.setupActivity(io.flutter.plugins.urllauncher.WebViewActivity.class);
        send(web, 3, new Intent("close action"));
        Activity cl = Robolectric.setupActivity(com.xiaomi.mipush.sdk.NotificationClickedActivity.class);
        send(cl, 10, new Intent("a"));
        assertTrue(web.isFinishing() && cl.isFinishing());

        List<Object> cs = new ArrayList<>();
        Intent in = new Intent("c");
        // Types 6, 7, 11 and 20 invoke the callback types they are given; type 7 passes the int 3,
        // and a null intent reaches no consumer.
        send((e5_2) () -> cs.add("e5"), 6, in);
        send((H5_2) cs::add, 7, in);
        send((refresh.Refresher) () -> cs.add("r"), 11, in);
        send((intent.IntentConsumer) cs::add, 20, in);
        send((intent.IntentConsumer) cs::add, 20, null);
        assertEquals(List.of("e5", 3, "r", in), cs);

        Vb vb = new Vb();
        send(vb, 9, new Intent("h").putExtra("android.media.extra.AUDIO_PLUG_STATE", 1)
                .putExtra("android.media.extra.ENCODINGS", new int[] {2, 5}));
        // Type 9 copies the encodings extra into the target's capabilities.
        assertArrayEquals(new int[] {2, 5}, vb.capabilities.encodings);
    }
}
