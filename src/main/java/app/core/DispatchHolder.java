/*
 * Lets one class serve as many unrelated callbacks: each constructor fixes kind, which picks a
 * role, and sets target, the object that role works on. Most methods cast target to the type their
 * role expects, so a method only works on an instance built with a matching target. The roles
 * include hashing integers into a digest with a shared buffer, toolbar and cascading menu
 * callbacks, a Flutter channel handler for stylus handwriting, flow collection, and analytics
 * session handling. In that last role, checkAppForeground and onSessionUpdate set a
 * pending-session flag and call startSession, which clears it.
 */
package app.core;

import D.x_2;

import F.M_2;
import F.N_2;

import G5.u_2;

import K2.f_2;

import collectors.PassThroughCollector;

import V5.i;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.view.menu.CascadingMenuHoverTask;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

import com.google.android.gms.internal.ads.Ss;

import app.ads.launch.AdEventListener;
import app.ads.launch.ScribePlugin;

import encode.KeyUpdater;
import listeners.AdEventCallback;

import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ConnectionListener;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import u3.H_2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import x3.E_2;
import x3.F_2;
import x3.P0_2;
import x3.V_2;
import x3.e0;
import x3.o0_2;
import x3.o1;

/**
 * Shared implementation of several callbacks; {@code kind} selects which role
 * an instance plays and {@code target} holds the object it works on.
 */
public class DispatchHolder implements x_2, AdEventCallback,
        i, MethodChannel.MethodCallHandler, Ss, kotlinx.coroutines.flow.Flow, KeyUpdater, MenuBuilder.Callback,
        MenuItemHoverListener, H_2, v5.a_2 {

    /**
     * Volatile, so a value written by one thread is seen by reads on other threads.
     */
    public static volatile DispatchHolder instance;

    /**
     * Fixed at construction; onMenuItemSelected, onMenuModeChange, onMethodCall and toString
     * branch on it.
     */
    public final int kind;
    /**
     * Public and not final, so it can be replaced after construction; its runtime type depends on
     * kind.
     */
    public Object target;

    /**
     * Stores both values unchecked, so the caller must pass a target whose type matches what the
     * methods it later calls will cast it to.
     */
    public DispatchHolder(Object obj, int i) {
        kind = i;
        target = obj;
    }

    /**
     * Kind 23 role: checkAppForeground, onSessionUpdate and startSession all cast target to o1,
     * and requireNonNull fails fast with a NullPointerException on a null owner.
     */
    public DispatchHolder(o1 owner) {
        kind = 23;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    /**
     * Kind 22 role: the flag is held in an AtomicBoolean so it can be read and changed from
     * several threads.
     */
    public DispatchHolder(boolean initialValue) {
        kind = 22;
        target = new AtomicBoolean(initialValue);
    }

    /**
     * Builds target from the kind alone: kinds not listed get a HashSet, for example
     * DispatchHolder(16) gets a 4-byte buffer, and DispatchHolder(15) leaves target null.
     */
    public DispatchHolder(int i) {
        kind = i;
        switch (i) {
            default:
                target = new HashSet<Object>();
                break;
            case 2:
                target = N_2.d();
                break;
            case 11:
                target = new HashMap();
                new HashMap();
                break;
            case 14:
                target = new f2.p_2(500L, 3);
                break;
            case 15:
                break;
            case 16:
                // Kind 16 holds the 4-byte buffer that updateDigest() reuses for every integer.
                target = ByteBuffer.allocate(4);
                break;
        }
    }

    /**
     * Kind 3 role: builds an OkHttp RealConnectionPool on the shared TaskRunner.INSTANCE with
     * minutes as its time unit, passing every argument through unchanged to D8.j_2.
     */
    public DispatchHolder(int connectionsMax, int keepAliveDuration, int duration,
                          int pingDuration, boolean readServerPushes, boolean pushesEnabled,
                          ConnectionListener listener) {
        kind = 3;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        TaskRunner taskRunner = TaskRunner.INSTANCE;
        H8.f_2 handler = H8.f_2.a;
        // Both values are constants set just above, so these checks cannot fail here.
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        RealConnectionPool pool = new RealConnectionPool(taskRunner, timeUnit, handler,
                new D8.j_2(taskRunner, connectionsMax, keepAliveDuration, duration,
                        pingDuration, readServerPushes, pushesEnabled, listener));
        target = pool;
    }

    /**
     * Kind 12 role: wraps the context in a d2.c_2 with its flag set to false.
     */
    public DispatchHolder(Context context) {
        kind = 12;
        target = new d2.c_2(context, false);
    }

    /**
     * A null value adds nothing to the digest, not even the key bytes. Otherwise it adds the key
     * bytes, then the int's four bytes in ByteBuffer's default big-endian order; for example, 1
     * adds 00 00 00 01. Target must be the kind 16 buffer.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
        Integer integer = (Integer) value;
        if (integer == null) {
            return;
        }
        digest.update(keyBytes);
        // The shared 4-byte buffer is reused, so access to it is serialized.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            digest.update(((ByteBuffer) target).putInt(integer.intValue()).array());
        }
    }

    /**
     * Reports the elapsed milliseconds under the given id; for example, a startTime of 1000 read
     * at 1250 reports 250.
     */
    @Override
    public void b(int id, long startTime) {
        ((f_2) target).h.m(id, System.currentTimeMillis() - startTime);
    }

    /**
     * Same elapsed-time calculation as b, also passing the message, with two null arguments.
     */
    @Override
    public void c(int id, long startTime, String message) {
        ((f_2) target).h.o(id, System.currentTimeMillis() - startTime, null, null, message);
    }

    /**
     * Returns false for every kind, so a selection is never reported as handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (kind) {
            case 17:
                return false;
            default: {
                DispatchHolder menuCallback = ((Toolbar) target).mMenuBuilderCallback;
                return false;
            }
        }
    }

    /**
     * Removes only callbacks posted with this menu as their token, which is how onItemHoverEnter
     * tags the task it schedules.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItemImpl item) {
        ((CascadingMenuPopup) target).mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Builds a u3.c_2 from the a field of the u3.b_2 target.
     */
    @Override
    public Object g_3() {
        return new u3.c_2((u3.b_2) ((u3.b_2) target).a);
    }

    /**
     * Forwards the flag to the WebView settings boundary object held in target.
     */
    public void setPaymentRequestEnabled(boolean enabled) {
        ((WebSettingsBoundaryInterface) target).setPaymentRequestEnabled(enabled);
    }

    /**
     * Forwards the event to listener z only when one is set; with no listener it does nothing.
     */
    @Override
    public void onAdEvent() {
        AdEventListener listener = ((u_2) target).z;
        if (listener != null) {
            listener.onAdEvent();
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Kind 17 targets a ToolbarActionBar, every other kind a Toolbar.
        switch (kind) {
            case 17: {
                ToolbarActionBar owner = (ToolbarActionBar) this.target;
                // When the overflow menu is showing, the panel is reported closed; otherwise
                // onMenuOpened runs only if onPreparePanel returns true.
                boolean overflowShowing = owner.mDecorToolbar.mToolbar.isOverflowMenuShowing();
                ToolbarActionBar.WindowCallback callback = owner.mWindowCallback;
                // 108 is the support action bar panel feature id
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu);
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(108, menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                // Requires toolbar.mMenuView to be non-null, since its presenter is read without a
                // check.
                ActionMenuPresenter presenter = toolbar.mMenuView.mPresenter;
                // Providers are notified only when there is no presenter or
                // isOverflowMenuShowing() is false; the menu callback is forwarded either way.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    for (MenuProvider provider : toolbar.mMenuHostHelper.mMenuProviders) {
                        provider.owner.prepareMenu();
                    }
                }
                // The toolbar's own callback may be another DispatchHolder, so the mode change can
                // pass down a chain of them.
                DispatchHolder menuCallback = toolbar.mMenuBuilderCallback;
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menu);
                }
                return;
            }
        }
    }

    /**
     * Ignores the list it is given.
     */
    @Override
    public void k(List list) {}

    /**
     * Acts only when prefs.B accepts the current time. It then sets the pending-session flag and,
     * if the process is in the foreground, starts a session at the current time.
     */
    public void checkAppForeground() {
        o1 owner = (o1) this.target;
        owner.s();
        o0_2 scion = (o0_2) owner.a;
        e0 prefs = scion.e;
        o0_2.j(prefs);
        if (prefs.B(System.currentTimeMillis())) {
            o0_2.j(prefs);
            prefs.l.b(true);
            ActivityManager.RunningAppProcessInfo processInfo =
                    new ActivityManager.RunningAppProcessInfo();
            // Fills processInfo with the state of the calling process, so importance describes
            // this app.
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                V_2 logger = scion.f;
                o0_2.l(logger);
                logger.n.e("Detected application was in foreground");
                long currentTimeMillis = System.currentTimeMillis();
                E_2 realtimeFlag = F_2.e1;
                long elapsedRealtime;
                // Elapsed realtime is passed only when scion.d.D accepts flag F_2.e1; otherwise
                // startSession receives 0.
                if (scion.d.D(null, realtimeFlag)) {
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                startSession(currentTimeMillis, elapsedRealtime);
            }
        }
    }

    /**
     * Wraps the downstream collector in a PassThroughCollector and collects from the target flow.
     */
    @Override
    public Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        PassThroughCollector wrapped = new PassThroughCollector(collector, 0);
        Object outcome = ((kotlinx.coroutines.flow.Flow) target).collect(wrapped, continuation);
        // A suspended call is passed through unchanged; any completed result is replaced by
        // Unit.
        if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Clears every pending hover callback, then finds this menu in mShowingMenus by identity and
     * schedules a task carrying the next menu's info. With menus [A, B] showing, hovering in A
     * passes B's info, and hovering in B passes null because index 2 is past the end.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item) {
        CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
        Handler handler = popup.mSubMenuHoverHandler;
        handler.removeCallbacksAndMessages(null);
        ArrayList infos = popup.mShowingMenus;
        int size = infos.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((CascadingMenuInfo) infos.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu not found in mShowingMenus schedules nothing.
        if (index == -1) {
            return;
        }
        index++;
        CascadingMenuInfo nextInfo = index < infos.size() ? (CascadingMenuInfo) infos.get(index) : null;
        CascadingMenuHoverTask task = new CascadingMenuHoverTask(this, nextInfo, item, menu, 16, false);
        // Uses uptimeMillis because postAtTime measures its time on that clock, so the task runs
        // 200 ms from now.
        long runAt = SystemClock.uptimeMillis() + 200L;
        // The menu is the token, so removeCallbacksAndMessages(menu) in onItemHoverExit cancels
        // this task before it runs.
        popup.mSubMenuHoverHandler.postAtTime(task, menu, runAt);
    }

    /**
     * Notifies listener b.a first, then calls h() under the monitor of lock i only while its a
     * flag is set. Finally it posts a V6.h_2 built from this holder, 6 and the event through j.
     */
    @Override
    public void o(v5.b_2 event) {
        ((v5.i) target).b.a.onAdEvent();
        l6.e_2 lock = ((v5.i) target).i;
        synchronized (lock) {
            if (lock.a) {
                lock.h();
            }
        }
        ((v5.i) target).j.post(new V6.h_2(this, 6, event));
    }

    /**
     * Kind 6 ignores every call and sends no reply; every other kind treats target as a
     * ScribeChannel.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        boolean available = true;
        switch (kind) {
            case 6:
                return;
            default: {
                ScribeChannel holder = (ScribeChannel) this.target;
                // With no scribeMethodHandler, no reply is sent for any method.
                if (holder.scribeMethodHandler != null) {
                    switch (call.method) {
                        // Replies true only on API level 34 or higher when the input method
                        // manager reports handwriting available. On API level 33 it replies false
                        // rather than an error.
                        case "Scribe.isFeatureAvailable":
                            try {
                                ScribePlugin plugin = (ScribePlugin) holder.scribeMethodHandler;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    if (!plugin.inputMethodManager.isStylusHandwritingAvailable()) {
                                        available = false;
                                    }
                                } else {
                                    available = false;
                                }
                                result.success(available);
                            } catch (IllegalStateException e) {
                                String msg = e.getMessage();
                                result.error("error", msg, null);
                            }
                            break;
                        case "Scribe.startStylusHandwriting":
                            // startStylusHandwriting needs API level 33, so older devices get an
                            // error reply instead.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                result.error("error", "Requires API level 33 or higher.", null);
                                break;
                            }
                            try {
                                ScribePlugin plugin = (ScribePlugin) holder.scribeMethodHandler;
                                plugin.inputMethodManager.startStylusHandwriting(plugin.view);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String msg = e.getMessage();
                                result.error("error", msg, null);
                            }
                            break;
                        case "Scribe.isStylusHandwritingAvailable":
                            // This query needs API level 34, so older devices get an error reply
                            // instead.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                result.error("error", "Requires API level 34 or higher.", null);
                                break;
                            }
                            try {
                                Boolean handwritingAvailable =
                                        ((ScribePlugin) holder.scribeMethodHandler).inputMethodManager.isStylusHandwritingAvailable();
                                result.success(handwritingAvailable);
                            } catch (IllegalStateException e) {
                                String msg = e.getMessage();
                                result.error("error", msg, null);
                            }
                            break;
                        // Any other method name gets notImplemented() on the result.
                        default:
                            result.notImplemented();
                            break;
                    }
                }
                return;
            }
        }
    }

    /**
     * A timestamp that prefs.B accepts sets the pending-session flag and calls scion.q().x(). The
     * timestamp is then recorded in p either way, and a session starts whenever the flag is set,
     * including a flag left over from an earlier call.
     */
    public void onSessionUpdate(long timestamp, long elapsedRealtime) {
        o1 owner = (o1) this.target;
        owner.s();
        owner.w();
        o0_2 scion = (o0_2) owner.a;
        e0 prefs = scion.e;
        o0_2.j(prefs);
        boolean timedOut = prefs.B(timestamp);
        e0 sessionPrefs = scion.e;
        if (timedOut) {
            o0_2.j(sessionPrefs);
            sessionPrefs.l.b(true);
            scion.q().x();
        }
        o0_2.j(sessionPrefs);
        sessionPrefs.p.b(timestamp);
        if (sessionPrefs.l.a()) {
            startSession(timestamp, elapsedRealtime);
        }
    }

    /**
     * Does nothing unless scion.f() returns true. It records the timestamp, logs the start with
     * the current elapsed realtime, and sets the "_sid" property. It then stores the id, clears
     * the pending flag, and logs an "_s" event, plus an "_ssr" event when a referrer is stored.
     */
    public void startSession(final long timestamp, final long elapsedRealtime) {
        o1 owner = (o1) this.target;
        owner.s();
        o0_2 scion = (o0_2) owner.a;
        if (scion.f()) {
            e0 prefs = scion.e;
            o0_2.j(prefs);
            prefs.p.b(timestamp);
            final long startRealtime = SystemClock.elapsedRealtime();
            V_2 logger = scion.f;
            o0_2.l(logger);
            logger.n.f(Long.valueOf(startRealtime), "Session started, time");
            // The session id is the start time in seconds.
            long sessionId = timestamp / 1000L;
            P0_2 events = scion.m;
            o0_2.k(events);
            events.D(timestamp, Long.valueOf(sessionId), "auto", "_sid");
            o0_2.j(prefs);
            prefs.q.b(sessionId);
            // Clearing the flag stops onSessionUpdate from starting another session until a
            // timeout or checkAppForeground sets it again.
            prefs.l.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            o0_2.k(events);
            events.A(timestamp, elapsedRealtime, bundle, "auto", "_s");
            String referrer = prefs.v.j();
            // TextUtils.isEmpty is true for both null and "", so either one skips the referrer
            // event.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                o0_2.k(events);
                events.A(timestamp, elapsedRealtime, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Kind 24 casts target to String and wraps it in angle brackets, so "a" prints as "<a>"; other
     * kinds use Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 24:
                return "<" + (String) target + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public M_2 e() {
        throw null;
    }
}
