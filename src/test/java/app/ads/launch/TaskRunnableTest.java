/*
 * Tests TaskRunnable under Robolectric. It picks one of many small jobs either by an integer kind
 * or by the types passed to its two-argument constructor, then runs it against a target and
 * payload. The run helper builds and immediately runs a task for a (target, kind, payload) triple.
 * Each test then checks side effects on the objects involved: preferences, forwarded values,
 * notifications, web view evaluation, measurement state and connection retries. JUnit creates a
 * new instance per test, so the shared context, the collecting list got and the MeasurementApp
 * with its helper start fresh each time.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.SharedPreferences;
import android.os.*;
import android.view.View;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import controller.OverlayController;
import futures.ResultFuture;
import java.util.*;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import spec.WorkRecord;
import status.ResultStatus;
import webview.*;
import workutil.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Application ctx = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();
    private final MeasurementApp app = new MeasurementApp();
    private final MeasurementHelper mh = new MeasurementHelper(app);

    /**
     * Runs synchronously on the test thread, so later assertions see the task's effects, except
     * where the task itself hands work to another thread or queue.
     */
    private static void run(Object target, int kind, Object payload) {
        new TaskRunnable(target, kind, payload).run();
    }

    @Test
    public void binding() throws Exception {
        ServiceOwner o = new ServiceOwner();
        o.context = ctx;
        binding.BindingConnection c = new binding.BindingConnection(o);
        o.connection = c;
        // The waiter blocks on the owner's lock until state becomes 2. Its finishing within five
        // seconds shows that the kind-0 task sets that state and notifies the lock.
        Thread w = new Thread(() -> {
            synchronized (o.lock) {
                while (o.state != 2) try { o.lock.wait(); } catch (InterruptedException e) { return; }
            }
        });
        w.start();
        Binder bd = new Binder();
        // Kind 0 wraps the Binder in a ServiceStub on the owner and unbinds the connection from
        // the context.
        run(c, 0, bd);
        w.join(5000);
        assertFalse(w.isAlive());
        assertSame(bd, ((ServiceStub) o.binder).remote);
        assertTrue(shadowOf(ctx).getUnboundServiceConnections().contains(c));
    }

    @Test
    public void uploadTimesAndTdKey() {
        SharedPreferences p = ctx.getSharedPreferences("upload_prefs", 0);
        // The upload that throws leaves no perf timestamp and does not escape run. The successful
        // event upload stamps event_last_upload_time, so a timestamp is written only after an
        // upload returns normally.
        run(ctx, 1, new PerfUploader(() -> { throw new IllegalStateException(); }));
        run(ctx, 1, new EventUploader(() -> got.add("e")));
        assertTrue(got.contains("e") && p.getLong("event_last_upload_time", 0) > 0 && !p.contains("perf_last_upload_time"));
        run(ctx, 1, new PerfUploader(() -> { }));
        assertTrue(p.contains("perf_last_upload_time"));
        PendingIntents pi = new PendingIntents(1, false);
        pi.context = ctx;
        // Kind 2 stores the payload string under td_key in a separate preferences file.
        run(pi, 2, "td");
        assertEquals("td", ctx.getSharedPreferences("mipush", 0).getString("td_key", null));
    }

    @Test
    public void forwardingKinds() {
        // Kinds 3, 4, 5 and 7 each forward one object: the target value to a consumer, the work
        // record to a scheduler, the bundle to a callback holder, and a message built from the
        // MessageBuilder (what 4) to a sink. The final assertion also checks the order of arrival.
        run("v", 3, (callback.ValueConsumer) got::add);
        WorkRecord wr = new WorkRecord("w1", "l");
        run(new scheduling.DelayedScheduler(r -> got.addAll(List.of(r))), 4, wr);
        Bundle d = new Bundle();
        run(new session.CallbackHolder(got::add), 5, d);
        MessageBuilder mb = new MessageBuilder();
        mb.what = 4;
        run(mb, 7, (delivery.MessageSink) got::add);
        assertEquals(List.of("v", wr, d, 4), List.of(got.get(0), got.get(1), got.get(2), ((messaging.Message) got.get(3)).what));
        ReleaseToken t = new ReleaseToken();
        // Kind 18 releases the token even when the Runnable throws, so the ArithmeticException
        // propagates yet released is still set.
        assertThrows(ArithmeticException.class, () -> run((Runnable) () -> got.add(1 / 0), 18, t));
        assertTrue(t.released);
    }

    private static ResultFuture done(Object v) {
        ResultFuture f = new ResultFuture();
        if (v instanceof Throwable) f.setException((Throwable) v); else f.set(v);
        return f;
    }

    /**
     * The notifier runs its work inline, and kind 19 receives an already completed future, so the
     * task's result is settled before the helper returns.
     */
    private ForegroundTask fg(Object info) {
        ForegroundTask tk = new ForegroundTask();
        tk.context = ctx;
        tk.notifier = new NotificationUpdater(Runnable::run);
        tk.worker = new androidx.work.ListenableWorker();
        tk.workSpec = new WorkRecord("w", "Sync");
        run(tk, 19, done(info));
        return tk;
    }

    @Test
    public void foreground() throws Exception {
        Notification n = new Notification();
        // Info with id 5 posts the notification under that id and marks the worker as running in
        // the foreground.
        ForegroundTask ok = fg(new work.ForegroundData(5, n));
        assertTrue(ok.result.get() == null && ok.worker.runInForeground);
        assertSame(n, shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification(5));
        // A null info fails the result with a message naming the work spec's "Sync". A failed info
        // future surfaces its exception two causes down.
        Exception e = assertThrows(Exception.class, () -> fg(null).result.get());
        assertTrue(e.getMessage().contains("(Sync)"));
        e = assertThrows(Exception.class, () -> fg(new ArithmeticException()).result.get());
        assertTrue(e.getCause().getCause() instanceof ArithmeticException);
    }

    @Test
    public void scriptAndOverlay() {
        ScriptWebView view = new ScriptWebView(ctx);
        // Clearing the cached flag makes kind 6 probe support, which reports true here, and then
        // evaluate the script directly. With the flag forced false, the script is loaded as a
        // javascript: URL instead.
        JavascriptSupport.supported = null;
        run("go()", 6, view);
        assertEquals(Boolean.TRUE, JavascriptSupport.supported);
        assertEquals("go()", shadowOf(view).getLastEvaluatedJavascript());
        JavascriptSupport.supported = Boolean.FALSE;
        run("b()", 6, view);
        assertEquals("javascript:b()", shadowOf(view).getLastLoadedUrl());

        OverlayController oc = new OverlayController();
        oc.overlayView = new OverlayController.OverlayView(ctx);
        overlay.OverlayHolder h = new overlay.OverlayHolder();
        h.owner = oc;
        // Rounds complete the future with a failure, then false, then true. Any non-failure sets
        // disappear, only false hides the view, and failure or true leave it visible.
        for (Object r : new Object[] {null, false, true}) {
            run(h, 20, done(r == null ? new Exception() : new result.VisibilityResult((Boolean) r)));
            assertEquals(r != null, oc.overlayView.disappear);
            assertEquals(Boolean.FALSE.equals(r) ? View.GONE : View.VISIBLE, oc.overlayView.getVisibility());
        }
    }

    private static ConditionalEvent cond(String appId, Object value) {
        // The event's value carries the name "p", which is also the key later read from the entry.
        // Every other field is empty, zero or null.
        return new ConditionalEvent(appId, "", new EventValue(1, value, "p", ""), 0, false, null, null, 0, null, 0, null);
    }

    @Test
    public void conditionalEvents() {
        EventRepository repo = new EventRepository();
        repo.ensureReady();
        EventEntry en = new EventEntry();
        repo.entries.put("a", en);
        EventHandler eh = new EventHandler(repo);
        ConditionalEvent set = cond("a", 5L);
        // A conditional event is stored under its value name in the entry for its app id. The
        // event for "b", which has no entry, is ignored.
        new TaskRunnable(eh, set).run();
        new TaskRunnable(eh, cond("b", 6L)).run();
        assertSame(set, en.events.get("p"));
        // A null value removes the stored name, and an empty app id throws
        // IllegalArgumentException.
        new TaskRunnable(eh, cond("a", null)).run();
        assertTrue(en.events.isEmpty());
        assertThrows(IllegalArgumentException.class, () -> new TaskRunnable(eh, cond("", null)).run());

        app.logger = new MeasurementLog();
        app.eventManager = new EventManager();
        Bundle b = new Bundle();
        b.putString("name", "p");
        b.putString("app_id", "a");
        b.putString("expired_event_name", "gone");
        app.enabled = false;
        // While measurement is disabled, the bundle is only logged as one notice line and nothing
        // is queued.
        new TaskRunnable(mh, b).run();
        assertTrue(app.getEventQueue().isEmpty() && app.logger.notice.lines.size() == 1);
        app.enabled = true;
        new TaskRunnable(mh, b).run();
        b.putString("expired_event_name", "_bad");
        new TaskRunnable(mh, b).run();
        ConditionalEvent e = app.getEventQueue().get(0);
        // Once enabled, the bundle with expired name "gone" is queued with app id a, a null value
        // and that expired event. The later bundle named "_bad" is not added, leaving one event.
        assertEquals("a null gone 1", e.appId + " " + e.value.getValue() + " " + e.expiredEvent.name + " " + app.queue.size());
    }

    @Test
    public void enabledInterceptorProperties() {
        // A false payload turns measurement off both in the app's flag and in its settings.
        new TaskRunnable(mh, Boolean.FALSE).run();
        assertFalse(app.isEnabled() || app.settings.measurementEnabled);
        AppMeasurementDynamiteService s = new AppMeasurementDynamiteService();
        s.a = app;
        app.helper = mh;
        EventInterceptor i1 = new EventInterceptor() { };
        // Setting the same interceptor again is accepted, but installing a different one
        // afterwards throws IllegalStateException.
        new TaskRunnable(s, i1).run();
        new TaskRunnable(s, i1).run();
        assertSame(i1, mh.interceptor);
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(s, new EventInterceptor() { }).run());

        app.propertyStore = new PropertyStore();
        app.propertyStore.saved.put(1, 100L);
        run(List.of(new PropertyUpdate(1, 100), new PropertyUpdate(2, 5)), 13, mh);
        run(List.of(new PropertyUpdate(1, 99), new PropertyUpdate(2, 6)), 13, mh);
        // Key 1 stays at 100 although 99 arrives later, while key 2 moves from 5 to 6, so a lower
        // value does not replace a higher saved one.
        assertEquals("{1=100, 2=6}", app.propertyStore.saved.toString());

        run("x", 14, mh);
        run("x", 14, mh);
        assertNull(app.settings.committedId);
        run("y", 14, mh);
        // Sending x twice leaves committedId null, and the following y is committed.
        assertEquals("y", app.settings.committedId);
    }

    @Test
    public void connectionJobUpload() throws Exception {
        app.logger = new MeasurementLog();
        ConnectionManager cm = new ConnectionManager(app);
        ConnectionState st = new ConnectionState(cm);
        cm.pending.add(() -> got.add("sent"));
        BoundService svc = new BoundService() { };
        st.connecting = true;
        // Kind 15 on a connecting state accepts the first service, clears connecting, runs the
        // pending send once and sets retries to 1. The second service, arriving after connecting
        // is cleared, is ignored.
        run(st, 15, svc);
        run(st, 15, new BoundService() { });
        assertFalse(st.connecting);
        assertSame(svc, cm.service);
        assertEquals("[sent] 1", got + " " + cm.retries);
        // Status 8 disconnects, raises retries to 2 and drops the executor.
        new TaskRunnable(st, new ResultStatus(8)).run();
        assertTrue(!cm.isConnected() && cm.retries == 2 && cm.executor == null);
        MeasurementConfig.SCHEDULE_DELAY_MS.value = 300L;
        // Status 7777 leaves the count unchanged at first and schedules a retry after
        // SCHEDULE_DELAY_MS. The loop polls for up to ten seconds until the count reaches 3.
        new TaskRunnable(st, new ResultStatus(7777)).run();
        assertEquals(2, cm.retries);
        for (int i = 0; i < 100 && cm.retries < 3; i++) Thread.sleep(100);
        assertEquals(3, cm.retries);
        cm.executor.shutdown();

        jobs.JobServiceHolder h = new jobs.JobServiceHolder();
        JobServiceDelegate js = new JobServiceDelegate();
        h.service = js;
        // Kind 17 starts the job service held in the holder once, with no target needed.
        run(null, 17, h);
        assertEquals(1, js.started.size());

        List<Runnable> q = new ArrayList<>();
        UploadScheduler us = new UploadScheduler(() -> got.add("flush"));
        UploadTask tk = new UploadTask(q::add);
        us.lastTime = 5;
        // ThreadCheck is on only while the task schedules onto q, and off before the queued work
        // runs on the test thread.
        threading.ThreadCheck.enabled = true;
        new TaskRunnable(us, tk).run();
        threading.ThreadCheck.enabled = false;
        q.get(0).run();
        q.get(0).run();
        // Running the queued item twice adds one flush and leaves prepared at 3.
        assertEquals("[sent, flush] 3", got + " " + tk.prepared);
    }
}
