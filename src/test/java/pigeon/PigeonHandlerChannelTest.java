/*
 * Tests PigeonHandler, whose int kind chooses how it treats the wrapped object. For kinds 19 to
 * 29, a reply to pigeon_newInstance becomes an ApiError when it is a three-element list, a success
 * when it has one element, and a channel-error when it is not a list; kind 18 only logs. With a
 * ReferenceApi, handleCall replies exactly once, with [null] on success or a three-element error
 * list. Kind 14 builds a HeartbeatReporter from a DependencyContainer, other kinds return their
 * wrapped object, and kinds 15 and 16 forward a TaskResult to VoidResult or ValueResult.
 */
package pigeon;

import static org.junit.Assert.*;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import appcore.AppInstance;
import camera.FutureHolder;
import components.QualifiedType;
import container.DependencyContainer;
import dart.MessengerHost;
import heartbeat.HeartbeatListener;
import heartbeat.HeartbeatReporter;
import heartbeat.ReferenceIdentifier;
import instances.InstanceValue;
import java.util.*;
import java.util.concurrent.Executor;
import messaging.StandardCallCodec;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import resolver.FutureCompleter;
import results.Results;
import taskresults.ValueResult;
import taskresults.VoidResult;
import tasks.TaskResult;
import useragent.UserAgentSource;
import webview.ApiError;
import webview.InstanceManager;
import webview.NewInstanceCall;
import webview.ReferenceApi;

@RunWith(RobolectricTestRunner.class)
public class PigeonHandlerChannelTest {
    /**
     * Entry k - 19 is the type name that kind k must put in its log and channel name.
     */
    static final String[] TYPES = {"AndroidMessage", "Certificate", "ClientCertRequest", "ConsoleMessage", "CookieManager",
        "CustomViewCallback", "HttpAuthHandler", "FileChooserParams", "FlutterAssetManager", "GeolocationPermissionsCallback", "HttpAuthHandler"};

    /**
     * Returns the exception of the first Results handed to the callback. It returns null when the
     * callback never ran or the result holds no exception.
     */
    static ApiError report(int kind, Object reply) {
        List<Object> got = new ArrayList<>();
        new PigeonHandler(new NewInstanceCall(r -> { got.add(r); return Unit.INSTANCE; }), kind).handleMessage(reply);
        return got.isEmpty() ? null : (ApiError) ((Results) got.get(0)).exception;
    }

    @Test
    public void newInstanceRepliesReportErrors() {
        for (int k = 19; k <= 29; k++) {
            String type = TYPES[k - 19];
            // The list maps in order to code, message and details, and the error is also logged
            // under PigeonProxyApiRegistrar with the type name.
            ApiError e = report(k, Arrays.asList("code", "msg", null));
            assertEquals("code", e.code);
            assertEquals("msg", e.errorMessage);
            assertNull(e.details);
            assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(0).msg.contains(type));
            // A one-element reply counts as success.
            assertNull(report(k, List.of("one")));
            e = report(k, "not a list");
            assertEquals("channel-error", e.code);
            // The channel name is "dev.flutter.pigeon.webview_flutter_android.", then the type,
            // then ".pigeon_newInstance".
            assertTrue(e.errorMessage.contains("'dev.flutter.pigeon.webview_flutter_android." + type + ".pigeon_newInstance'"));
            // Clears the log so that get(0) in the next pass reads that kind's entry.
            ShadowLog.clear();
        }
        PigeonHandler remove = new PigeonHandler(new ReferenceIdentifier(7), 18);
        // For kind 18 an empty list is a silent success, while an error list and a null reply each
        // log once. The null reply's log ends with the wrapped identifier.
        remove.handleMessage(List.of());
        assertTrue(ShadowLog.getLogs().isEmpty());
        remove.handleMessage(Arrays.asList("c", "m", null));
        remove.handleMessage(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals(2, logs.size());
        assertTrue(logs.get(1).msg.endsWith("identifier: 7"));
    }

    static List<Object> call(Object manager) {
        List<Object> replies = new ArrayList<>();
        // Sends the argument list [5L] and checks that exactly one reply arrives before returning
        // it.
        new PigeonHandler(new ReferenceApi(manager), 0).handleCall(List.of(5L), replies::add);
        assertEquals(1, replies.size());
        return (List<Object>) replies.get(0);
    }

    @Test
    public void releaseCallRepliesOnce() {
        InstanceManager m = new InstanceManager();
        m.instances.put(5L, "inst");
        ReferenceApi api = new ReferenceApi(m);
        MessengerHost host = new MessengerHost();
        host.setMessageHandler("remove", new PigeonHandler(api, 0));
        List<Object> replies = new ArrayList<>();
        // Goes through the messenger and the standard codec in both directions, so the reply is
        // checked as Flutter would decode it.
        host.send("remove", StandardCallCodec.INSTANCE.encodeMessage(List.of(5L)), b -> replies.add(StandardCallCodec.INSTANCE.decodeMessage(b)));
        // Success is a list holding one null. Instance 5 is removed from the manager and reported
        // to api.released.
        assertEquals(List.of(Collections.singletonList(null)), replies);
        assertTrue(m.instances.isEmpty());
        assertEquals(List.of("inst"), api.released);

        // An ApiError thrown by release is sent as [code, message, details].
        assertEquals(Arrays.asList("c", "m", "d"), call(new InstanceManager() {
            public void release(long id, webview.ReleaseCallback cb) { throw new ApiError("c", "m", "d"); }
        }));
        IllegalStateException boom = new IllegalStateException("boom", new RuntimeException("root"));
        List<Object> err = call(new InstanceManager() {
            public void release(long id, webview.ReleaseCallback cb) { throw boom; }
        });
        // Any other throwable is sent as its simple class name, its toString, and "Cause: <cause>,
        // Stacktrace: <trace>".
        assertEquals("IllegalStateException", err.get(0));
        assertEquals(boom.toString(), err.get(1));
        assertTrue(((String) err.get(2)).startsWith("Cause: java.lang.RuntimeException: root, Stacktrace: " + boom));
    }

    @Test
    public void provideCreateApplyOnResult() {
        Context ctx = RuntimeEnvironment.getApplication();
        Executor ex = Runnable::run;
        // The Override annotation only serves as a qualifier, so this Executor is stored under its
        // own key apart from any plain Executor.
        QualifiedType q = new QualifiedType(Override.class, Executor.class);
        Set<HeartbeatListener> listeners = Set.of(new HeartbeatListener() {});
        UserAgentSource ua = new UserAgentSource() {};
        DependencyContainer c = new DependencyContainer(Map.of(QualifiedType.of(Context.class), ctx,
            QualifiedType.of(AppInstance.class), new AppInstance("app", "id"), q, ex,
            QualifiedType.of(HeartbeatListener.class), listeners, QualifiedType.of(UserAgentSource.class), ua));
        HeartbeatReporter r = (HeartbeatReporter) new PigeonHandler(q, 14).provide(c);
        assertSame(ctx, r.context());
        // The persistence key joins the AppInstance's two strings with "+": "app" and "id" give
        // "app+id".
        assertEquals("app+id", r.persistenceKey());
        assertSame(listeners, r.listeners());
        // userAgent is a provider, and get() yields the container's UserAgentSource.
        assertSame(ua, r.userAgent().get());
        assertSame(ex, r.executor());
        // Kind 13 returns the wrapped object itself.
        assertSame(q, new PigeonHandler(q, 13).provide(c));

        InstanceValue v = new InstanceValue() {};
        assertSame(v, new PigeonHandler(v, 0).create(new instances.InstanceRequest() {}));
        FutureCompleter f = new FutureCompleter();
        // Returns the holder's completer; the argument does not change the result here.
        assertSame(f, new PigeonHandler(new FutureHolder(f), 0).apply("ignored"));

        List<Object> out = new ArrayList<>();
        Exception fail = new Exception("x");
        VoidResult vr = new VoidResult() {
            public void success() { out.add("ok"); }
            public void error(Throwable t) { out.add(t); }
        };
        // Kind 15 calls success() and drops the value, or calls error with the failure. Kind 16
        // passes the value "r" through, so the order is "ok", fail, "r", fail.
        new PigeonHandler(vr, 15).onResult(new TaskResult("r", null));
        new PigeonHandler(vr, 15).onResult(new TaskResult(null, fail));
        ValueResult val = new ValueResult() {
            public void success(Object o) { out.add(o); }
            public void error(Throwable t) { out.add(t); }
        };
        new PigeonHandler(val, 16).onResult(new TaskResult("r", null));
        new PigeonHandler(val, 16).onResult(new TaskResult(null, fail));
        assertEquals(List.of("ok", fail, "r", fail), out);
    }
}
