/*
 * These tests cover DispatchHolder, which wraps a target object and, in most cases, an int type.
 * Its calls are forwarded to Flutter Scribe handlers, analytics session logic, timing reports,
 * Kotlin flows, digest updates, ad event relays, WebView settings and AppCompat menu callbacks.
 * Fakes record what reached them, such as RecordedResult answers, event lists and the seen logs.
 * Several cases post to the main looper, so the tests idle it before asserting.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.MenuProvider;
import app.ads.launch.ScribePlugin;
import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.plugin.common.MethodCall;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import replies.RecordedResult;
import x3.o0_2;
import x3.o1;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Sends a method call with null arguments and returns the recorder so the reply can be
     * checked.
     */
    private RecordedResult call(DispatchHolder h, String method) {
        RecordedResult r = new RecordedResult();
        h.onMethodCall(new MethodCall(method, null), r);
        return r;
    }

    @Test
    public void scribe() {
        ScribeChannel channel = new ScribeChannel();
        DispatchHolder h = new DispatchHolder(channel, 0);
        // With no Scribe handler set, the call gets no reply of any kind.
        assertEquals(0, call(h, "Scribe.isFeatureAvailable").answers);
        InputMethodManager imm = ctx.getSystemService(InputMethodManager.class);
        channel.scribeMethodHandler = new ScribePlugin(imm, new View(ctx));
        Object avail = imm.isStylusHandwritingAvailable();
        assertEquals(avail, call(h, "Scribe.isFeatureAvailable").result);
        assertEquals(avail, call(h, "Scribe.isStylusHandwritingAvailable").result);
        RecordedResult start = call(h, "Scribe.startStylusHandwriting");
        assertEquals(1, start.answers);
        assertNull(start.errorCode);
        assertTrue(call(h, "Scribe.other").notImplemented);
        // The same channel under type 6 ignores the call, which shows that the type selects the
        // dispatch.
        assertEquals(0, call(new DispatchHolder(channel, 6), "Scribe.other").answers);
    }

    /**
     * Returns the first recorded event with that name, or null.
     */
    private static Object[] event(o0_2 s, String name) {
        for (Object[] e : s.m.events) if (e[0].equals(name)) return e;
        return null;
    }

    @Test
    public void sessions() {
        o0_2 s = new o0_2();
        DispatchHolder h = new DispatchHolder(new o1(s));
        long ts = 1_700_000_123_456L;
        h.startSession(ts, 7);
        // The session id is the start time in seconds: 1_700_000_123_456 ms / 1000 =
        // 1_700_000_123.
        assertEquals(1_700_000_123L, ((Bundle) event(s, "_s")[1]).getLong("_sid"));
        assertEquals(1_700_000_123L, s.m.properties.get("_sid"));
        assertEquals(1_700_000_123L, s.e.q.value);
        assertNull(event(s, "_ssr"));
        s.e.v.value = "ref";
        s.m.events.clear();
        // An update 1000 ms after the start logs nothing, while one 1_900_000 ms after it resets
        // the session and logs "_ssr" with the stored referrer.
        h.onSessionUpdate(ts + 1000, 0);
        assertTrue(s.m.events.isEmpty());
        h.onSessionUpdate(ts + 1_900_000, 0);
        assertEquals(1, s.m.resets);
        assertEquals("ref", ((Bundle) event(s, "_ssr")[1]).getString("_ffr"));
        assertEquals(ts + 1_900_000, s.e.p.value);
        assertFalse(s.e.l.a());

        s.m.events.clear();
        h.checkAppForeground();
        assertNotNull(event(s, "_s"));
        ActivityManager.RunningAppProcessInfo bg = new ActivityManager.RunningAppProcessInfo();
        bg.pid = android.os.Process.myPid();
        // The process is reported at importance 400, and with the last activity time cleared, the
        // foreground check then logs no session start.
        bg.importance = 400;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setProcesses(List.of(bg));
        s.e.p.value = 0;
        s.m.events.clear();
        h.checkAppForeground();
        assertTrue(s.m.events.isEmpty());
        assertTrue(s.e.l.a());
        s.enabled = false;
        // When the service is disabled, startSession logs nothing.
        h.startSession(ts, 0);
        assertTrue(s.m.events.isEmpty());
    }

    @Test
    public void timings() {
        K2.f_2 loader = new K2.f_2();
        DispatchHolder h = new DispatchHolder(loader, 0);
        h.b(3, System.currentTimeMillis() - 100);
        h.c(4, System.currentTimeMillis() - 50, "late");
        Object[] b = loader.h.reports.get(0), c = loader.h.reports.get(1);
        assertEquals(3, b[0]);
        // b reports elapsed time since the given start, bounded here by 100 ms below and 5 s above
        // to allow for scheduling.
        assertTrue((Long) b[1] >= 100 && (Long) b[1] < 5000);
        assertEquals(4, c[0]);
        assertTrue((Long) c[1] >= 50);
        assertEquals("late", c[2]);
    }

    @Test
    public void flow() {
        List<Object> got = new ArrayList<>();
        kotlinx.coroutines.flow.Flow flow = (col, cont) -> { col.emit(1, cont); col.emit(2, cont); return "done"; };
        // Each emitted value reaches the collector, and collect returns Unit rather than the
        // flow's own result.
        assertSame(kotlin.Unit.INSTANCE, new DispatchHolder(flow, 0).collect((v, cont) -> got.add(v), null));
        assertEquals(List.of(1, 2), got);
        Object susp = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspension marker from the upstream flow is returned unchanged.
        assertSame(susp, new DispatchHolder((kotlinx.coroutines.flow.Flow) (col, cont) -> susp, 0).collect((v, cont) -> v, null));
    }

    @Test
    public void smallCallbacks() throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        new DispatchHolder(16).updateDigest(new byte[] {9}, 258, md);
        new DispatchHolder(16).updateDigest(new byte[] {7}, null, md);
        // 258 is fed as four big-endian bytes (0, 0, 1, 2) after the data byte. When the int is
        // null, even the data byte 7 is skipped.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(new byte[] {9, 0, 0, 1, 2}), md.digest());

        u3.b_2 src = new u3.b_2(), inner = new u3.b_2();
        src.a = inner;
        assertSame(inner, ((u3.c_2) new DispatchHolder(src, 0).g_3()).a);

        G5.u_2 owner = new G5.u_2();
        // With no listener set on the owner, the ad event is a no-op.
        new DispatchHolder(owner, 0).onAdEvent();
        int[] fired = new int[1];
        owner.z = () -> fired[0]++;
        v5.i source = new v5.i(new Handler(Looper.getMainLooper()));
        source.b.a = new DispatchHolder(owner, 0);
        source.i.a = true;
        v5.b_2 ev = new v5.b_2();
        new DispatchHolder(source, 0).o(ev);
        assertEquals(1, fired[0]);
        // Dispatching the event fires the owner's listener at once, clears the flag, and posts
        // delivery to the main looper.
        assertFalse(source.i.a);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ev), source.delivered);

        boolean[] pay = new boolean[1];
        new DispatchHolder((org.chromium.support_lib_boundary.WebSettingsBoundaryInterface) v -> pay[0] = v, 0).setPaymentRequestEnabled(true);
        assertTrue(pay[0]);
        assertEquals("<x>", new DispatchHolder("x", 24).toString());
    }

    @Test
    public void menus() {
        List<String> seen = new ArrayList<>();
        ToolbarActionBar.WindowCallback window = new ToolbarActionBar.WindowCallback() {
            public boolean onMenuOpened(int f, MenuBuilder m) { seen.add("opened" + f); return true; }
            public void onPanelClosed(int f, MenuBuilder m) { seen.add("closed" + f); }
            public boolean onPreparePanel(int f, View v, MenuBuilder m) { seen.add("prepare" + f); return true; }
        };
        Toolbar bar = new Toolbar();
        bar.mMenuHostHelper.mMenuProviders.add(new MenuProvider(() -> seen.add("provider")));
        bar.mMenuBuilderCallback = new DispatchHolder(new ToolbarActionBar(new ToolbarWidgetWrapper(bar), window), 17);
        MenuBuilder menu = new MenuBuilder();
        new DispatchHolder(bar, 0).onMenuModeChange(menu);
        // When the overflow is closed, menu providers run first, then the panel is prepared and
        // opened.
        assertEquals(List.of("provider", "prepare0", "opened108"), seen);
        bar.mMenuView.mPresenter = new ActionMenuPresenter();
        bar.mMenuView.mPresenter.overflowShowing = true;
        seen.clear();
        new DispatchHolder(bar, 0).onMenuModeChange(menu);
        // When the overflow is showing, the same call closes the panel instead.
        assertEquals(List.of("closed108"), seen);
        assertFalse(new DispatchHolder(bar, 0).onMenuItemSelected(menu, null));

        CascadingMenuPopup popup = new CascadingMenuPopup(new Handler(Looper.getMainLooper()));
        MenuBuilder next = new MenuBuilder();
        popup.mShowingMenus.add(new CascadingMenuPopup.CascadingMenuInfo(menu));
        popup.mShowingMenus.add(new CascadingMenuPopup.CascadingMenuInfo(next));
        MenuItemImpl item = new MenuItemImpl();
        item.hasSubMenu = true;
        DispatchHolder hover = new DispatchHolder(popup, 0);
        hover.onItemHoverEnter(menu, item);
        hover.onItemHoverExit(menu, item);
        // Hover exit cancels the pending submenu switch, so after 300 ms the next menu stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(next.closed);
        hover.onItemHoverEnter(new MenuBuilder(), item);
        hover.onItemHoverEnter(menu, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Hovering a different menu and then this one schedules the switch, which closes the later
        // menu and performs the item on this one.
        assertTrue(next.closed);
        assertEquals(List.of(item), menu.performed);
    }
}
