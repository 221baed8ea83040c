/*
 * Tests several unrelated TypedRecord constructor overloads under Robolectric. They cover a nested
 * error record shown as JSON and converted to error info, a bounded in-memory payload queue,
 * tracker setup and reparenting into an overlay. Notification replacement, a camera thread, a
 * looper provider and a chain of futures are also covered. Each test reads the public primary,
 * secondary, count or extra field as the type its overload keeps there.
 */
package app.ads.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.widget.*;
import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.measurement.*;
import futures.ResultFuture;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import payload.Payload;
import tracker.TrackerConfig;

@RunWith(RobolectricTestRunner.class)
public class TypedRecordTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void errorRecord() throws Exception {
        // toString nests each cause as a JSON object under Cause and renders the innermost missing
        // cause as the string null. toErrorInfo keeps only one level of cause.
        TypedRecord rec = new TypedRecord(3, "outer", "dom", new TypedRecord(2, "mid", "d2", new TypedRecord(1, "in", "d1", null)));
        JSONObject json = new JSONObject(rec.toString());
        assertEquals(3, json.getInt("Code"));
        assertEquals("mid", json.getJSONObject("Cause").getString("Message"));
        assertEquals("null", json.getJSONObject("Cause").getJSONObject("Cause").getString("Cause"));
        model.ErrorInfo info = rec.toErrorInfo();
        assertEquals(2, info.cause.code);
        assertNull(info.cause.cause);
    }

    @Test
    public void memoryQueue() {
        TypedRecord q = new TypedRecord(3);
        for (int i = 0; i < 5; i++) {
            Payload p = new Payload();
            p.data = ("payload-" + i).repeat(20).getBytes();
            q.enqueuePayload(p);
        }
        // Payloads of 180 bytes are stored in under 100 and keyed from 0 in insertion order.
        assertTrue(((Map<Long, byte[]>) q.secondary).get(0L).length < 100);
        // A drain returns at most 3 entries without removing them.
        store.PayloadBatch batch = q.drainPayloads();
        assertEquals(Arrays.asList(0L, 1L, 2L), batch.keys);
        assertEquals("payload-2".repeat(20), new String(batch.payloads.get(2).data));
        // Only removeEntry deletes, and it returns false for a key already removed.
        assertTrue(q.removeEntry(1));
        assertFalse(q.removeEntry(1));
        assertFalse(((Map<Long, byte[]>) q.secondary).containsKey(1L));
        assertEquals(4, q.size());
        assertEquals(Arrays.asList(0L, 2L, 3L), q.drainPayloads().keys);
    }

    @Test
    public void trackerRecord() {
        Object client = new Object();
        // A config with id 42 leaves count at 2, keeps the client in primary and opens a global
        // session with that id.
        TypedRecord rec = new TypedRecord(new TrackerConfig(client, 42, 1));
        assertEquals(2, rec.count);
        assertSame(client, rec.primary);
        assertEquals(42, ((hub.LogSession) logging.QuickLog.session).id);
    }

    @Test
    public void overlayRecord() throws Exception {
        FrameLayout parent = new FrameLayout(ctx);
        parent.addView(new TextView(ctx));
        Je web = new Je(ctx);
        parent.addView(web);
        // Wrapping a child that already has a parent detaches it, keeps the parent in secondary
        // and sets inOverlay. A child with no parent throws OverlayException.
        TypedRecord rec = new TypedRecord(web);
        assertEquals(1, rec.count);
        assertSame(parent, rec.secondary);
        assertEquals(1, parent.getChildCount());
        assertTrue(web.inOverlay);
        assertThrows(overlay.OverlayException.class, () -> new TypedRecord(new Je(ctx)));
    }

    @Test
    public void notifications() {
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        TypedRecord rec = new TypedRecord('n', 9);
        rec.primary = ctx;
        rec.count = 7;
        rec.extra = new Notification.Builder(ctx, "ads").setContentTitle("ad").build();
        // Cleaning id 8 while count is 7 keeps the notification, so showOldNotification posts it
        // under 7 and resets count to 0. Cleaning id 7 discards it, and nothing is shown.
        rec.cleanNotification(8);
        rec.showOldNotification();
        assertNotNull(shadowOf(nm).getNotification(7));
        assertEquals(0, rec.count);
        nm.cancelAll();
        rec.count = 7;
        rec.extra = new Notification.Builder(ctx, "ads").build();
        rec.cleanNotification(7);
        rec.showOldNotification();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void cameraThreadAndLooper() throws Exception {
        TypedRecord cam = new TypedRecord((byte) 0, 10);
        // Posting while count is 10 throws. Once count is 1, the task runs on a thread named
        // CameraThread.
        assertThrows(IllegalStateException.class, () -> cam.postTask(() -> { }));
        cam.count = 1;
        CompletableFuture<String> ran = new CompletableFuture<>();
        cam.postTask(() -> ran.complete(Thread.currentThread().getName()));
        assertEquals("CameraThread", ran.get(5, TimeUnit.SECONDS));

        TypedRecord prov = new TypedRecord((byte) 0, 0);
        android.os.Looper first = prov.acquireLooper();
        // acquireLooper returns the same looper each time and counts every acquisition, reaching 2
        // after two calls.
        assertSame(first, prov.acquireLooper());
        assertEquals(2, prov.getCount());
    }

    @Test
    public void futureChain() throws Exception {
        x6_2 step = new x6_2(z7_2.a(), 0, new E5_2(0));
        ((List<Object>) step.b).addAll(Arrays.asList(null, null, null));
        ArrayList<Object> checks = new ArrayList<>();
        for (boolean b : new boolean[] {true, false, true}) {
            ResultFuture f = new ResultFuture();
            f.set(b);
            checks.add(f);
        }
        TypedRecord rec = new TypedRecord(step, new L_2(List.of(1)), 3, checks);
        // With checks resolving true, false, true, the chain turns a starting list of [1] into
        // steps 1, 4, 4.
        assertEquals(List.of(1, 4, 4), ((L_2) rec.call().get()).steps);
        checks.add(new ResultFuture());
        // Adding a fourth, never completed future makes call throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TypedRecord(step, new L_2(List.of()), 4, checks).call());
    }
}
