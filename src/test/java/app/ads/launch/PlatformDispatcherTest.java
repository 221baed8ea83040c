/*
 * Exercises PlatformDispatcher under Robolectric, so loopers, broadcasts and resources are
 * simulated. The class's constructor overloads each set up a different, unrelated behaviour. Each
 * test builds a dispatcher through one overload and drives only the methods that overload
 * prepares. Results are checked through the objects passed in: a state holder, a collected list,
 * the main-looper queue, a sink or the shadow application. Several tests read the public target or
 * context field and cast it to the type their overload keeps there, so those casts hold only for
 * that overload.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.os.*;
import android.util.*;

import activity.BaseActivity;
import app.ads.support.Bounds;
import app.ads.support.Cell;
import app.core.DispatchHolder;
import bindings.CallbackHost;
import callbacks.Callback;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.zxing.ResultPoint;
import constraints.ConstraintEntry;
import constraints.ConstraintTable;
import events.Event;
import futures.CompletedFuture;
import futures.ResultFuture;
import futures.RunState;
import futures.StateHolder;
import helpers.TaskExecutor;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import listeners.Channel;
import notify.Notifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;
import outcome.Result;
import output.Output;
import pending.PendingResult;
import sizing.ResultSink;
import viewsize.SizeSpec;
import viewsize.SizeState;

@RunWith(RobolectricTestRunner.class)
public class PlatformDispatcherTest {
    /**
     * Robolectric's simulated Application, used wherever a Context is needed.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callRunsTaskOnce() throws Exception {
        ResultFuture future = new ResultFuture();
        StateHolder state = new StateHolder(RunState.NOT_RUN);
        // The first call runs the AsyncCallable, returns its future unchanged and moves the shared
        // state from NOT_RUN to STARTED.
        PlatformDispatcher pd = new PlatformDispatcher(state, 7, (AsyncCallable) () -> future);
        assertSame(future, pd.call());
        assertEquals(RunState.STARTED, state.get());
        // The second call finds STARTED rather than NOT_RUN and returns the shared empty future
        // instead of running the callable again.
        assertSame(CompletedFuture.EMPTY, pd.call());
    }

    static void collect(PlatformDispatcher pd, List<Object> got) throws Exception {
        // runBlocking makes the suspend collect finish on this thread. Each emitted value is
        // appended to got, and ArrayList.add returns true, so Unit is always returned and
        // collection continues.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> pd.collect((v, c2) -> got.add(v) ? Unit.INSTANCE : null, c));
    }

    @Test
    public void collectStopsWithScope() throws Exception {
        Job job = JobKt.Job(null);
        // The scope's coroutineContext is the given Job, so collecting the three-value flow
        // depends on that job staying active.
        PlatformDispatcher pd = new PlatformDispatcher(FlowKt.flowOf(1, 2, 3), 0, (CoroutineScope) () -> job);
        List<Object> got = new ArrayList<>();
        collect(pd, got);
        assertEquals(List.of(1, 2, 3), got);
        // Once the job is cancelled, a fresh collection throws CancellationException instead of
        // emitting the values again.
        job.cancel((CancellationException) null);
        assertThrows(CancellationException.class, () -> collect(pd, got));
    }

    @Test
    public void requestFutureFallsBackToLocalId() {
        PlatformDispatcher pd = new PlatformDispatcher(app, 28);
        PendingResult first = pd.requestFuture();
        // Overload 28 hands back a PendingResult that stays incomplete until the main looper runs.
        assertFalse(first.complete);
        ShadowLooper.idleMainLooper();
        assertTrue(first.result instanceof String);
        PendingResult second = pd.requestFuture();
        ShadowLooper.idleMainLooper();
        // A repeated request yields an equal String, so the id is kept rather than regenerated per
        // call.
        assertEquals(first.result, second.result);
    }

    @Test
    public void pendingQueueDrainsOnMainLooper() {
        // Clearing the static singleton forces getInstance to build a fresh dispatcher. Its target
        // queue starts with one entry, and idling the main looper drains it.
        PlatformDispatcher.INSTANCE = null;
        PlatformDispatcher pd = PlatformDispatcher.getInstance(app);
        Queue<?> queue = (Queue<?>) pd.target;
        assertEquals(1, queue.size());
        ShadowLooper.idleMainLooper();
        assertTrue(queue.isEmpty());
        List<String> ran = new ArrayList<>();
        ((Queue<PendingEntry>) queue).add(new PendingEntry(() -> ran.add("a"), SystemClock.uptimeMillis() + 1000));
        pd.onTick(0);
        ShadowLooper.idleMainLooper();
        assertTrue(ran.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pd.onTick(0);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("a"), ran);
        // getInstance returns the cached instance on later calls.
        assertSame(pd, PlatformDispatcher.getInstance(app));

        List<Runnable> tasks = new ArrayList<>();
        // This dispatcher routes events to the TaskExecutor. The event carrying 5000L arrives
        // wrapped as a ScheduledTask, and the one carrying 0L arrives as a Notifier.
        PlatformDispatcher results = new PlatformDispatcher(new DispatchHolder(5), 0, (TaskExecutor) tasks::add);
        results.dispatchResult(new Event(0, 5000L));
        results.dispatchResult(new Event(2, 0L));
        assertTrue(tasks.get(0) instanceof ScheduledTask);
        assertTrue(tasks.get(1) instanceof Notifier);
    }

    @Test
    public void searchResultsAndSizes() {
        List<List<Object>> got = new ArrayList<>();
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> timeout = timer.schedule(() -> {}, 1, TimeUnit.HOURS);
        // The search overload holds the callback and a pending timeout. A success is forwarded
        // unchanged and cancels the timeout, while an error is reported as an empty list rather
        // than thrown.
        PlatformDispatcher search = new PlatformDispatcher((Callback) got::add, 0, timeout);
        search.onSuccess(List.of("a", "b"));
        assertEquals(List.of("a", "b"), got.get(0));
        assertTrue(timeout.isCancelled());
        search.onSearchError(new RuntimeException());
        assertEquals(List.of(), got.get(1));
        // Shutting down the executor keeps its thread from outliving the test.
        timer.shutdown();

        SizeState size = new SizeState();
        size.viewWidth = 5;
        size.viewHeight = 6;
        int[][] seen = new int[1][];
        // With a 5 x 6 view and a SizeSpec of (10, 0), the sink receives {10, 6]. The nonzero 10
        // replaces the width, and the zero height leaves the view's 6 in place.
        new PlatformDispatcher(size, 0, (ResultSink) v -> seen[0] = (int[]) v).applyResult(new SizeSpec(10, 0));
        assertArrayEquals(new int[] {10, 6}, seen[0]);
    }

    @Test
    public void messagesTransactionsAndShareOrders() throws Exception {
        List<Message> got = new ArrayList<>();
        // Message.obtain copies each message, because the looper recycles the original once the
        // handler returns.
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), m -> got.add(Message.obtain(m))));
        new PlatformDispatcher(messenger, 0, null).sendMessage(3, Bundle.EMPTY, null);
        ShadowLooper.idleMainLooper();
        assertEquals(3, got.get(0).what);
        // The caller passed only what=3, so arg1=1 is supplied by the dispatcher itself.
        assertEquals(1, got.get(0).arg1);

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        Output output = new Output() {};
        List<Object> registered = new ArrayList<>();
        // onTransaction passes the stored activity and output, in that order, to the supplied
        // callback.
        new PlatformDispatcher(activity, 0, output).onTransaction((a, o) -> registered.addAll(List.of(a, o)));
        assertEquals(List.of(activity, output), registered);

        // sendShareOrder returns SUCCESS and broadcasts an intent that carries the template
        // argument as its templateId extra.
        assertEquals(Result.SUCCESS, new PlatformDispatcher("wx-app", 0, app).sendShareOrder("tpl"));
        assertEquals("tpl", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("templateId"));

        List<Object> events = new ArrayList<>();
        CallbackHost host = new CallbackHost();
        // Construction alone installs a callback on the host, so events fired on host.callback
        // reach the channel without any further call.
        new PlatformDispatcher((Channel) events::add, host);
        host.callback.onEvent("e");
        assertEquals(List.of("e"), events);
    }

    @Test
    public void resourceReaderAndCounters() {
        Application app = RuntimeEnvironment.getApplication();
        // The reader overload looks up string resources by name in the given package and caches
        // each hit in the ConcurrentHashMap kept in target.
        PlatformDispatcher reader = new PlatformDispatcher(app, app.getPackageName());
        assertEquals("redcoast_app", reader.getString("app_name", null));
        assertEquals("redcoast_app", ((ConcurrentHashMap<?, ?>) reader.target).get("app_name"));
        assertNull(reader.getString("no_such_key", "fallback"));
        assertEquals("SecurityResourcesReader{mKey=, encrypt=true}", reader.toString());
        // Overload 24 keeps a SparseIntArray in target, and clearAll empties it.
        PlatformDispatcher counters = new PlatformDispatcher(24);
        ((SparseIntArray) counters.target).put(1, 2);
        counters.clearAll();
        assertEquals(0, ((SparseIntArray) counters.target).size());
    }

    @Test
    public void countSegments() {
        // For a positive divisor the counts follow integer division: 5/2 gives 2, 3/2 gives 1 and
        // 2/3 gives 0. A zero divisor does not throw and yields 4 for 3.
        assertEquals(2, PlatformDispatcher.countSegments(5, 2));
        assertEquals(1, PlatformDispatcher.countSegments(3, 2));
        assertEquals(0, PlatformDispatcher.countSegments(2, 3));
        assertEquals(4, PlatformDispatcher.countSegments(3, 0));
    }

    @Test
    public void parseConstraintStates() throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(new StringReader("<ConstraintSet id=\"@42\"><Constraint id=\"@7\" w=\"1\"><Layout h=\"2\"/>"
                + "<CustomAttribute attributeName=\"alpha\" customFloatValue=\"0.5\"/></Constraint><Guideline id=\"@8\"/></ConstraintSet>"));
        // nextTag positions the parser on the ConstraintSet start tag before parsing starts.
        xml.nextTag();
        // The dynamic proxy lets the pull parser be passed where an XmlResourceParser is required.
        // It forwards each call to the same-named XmlPullParser method, except close, which does
        // nothing.
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {XmlResourceParser.class},
                (p, m, a) -> m.getName().equals("close") ? null : XmlPullParser.class.getMethod(m.getName(), m.getParameterTypes()).invoke(xml, a));
        SparseArray<ConstraintTable> states = new SparseArray<>();
        // Sets are stored under their numeric id, 42 here from "@42".
        new PlatformDispatcher(null, 0, states).parseConstraintStates(RuntimeEnvironment.getApplication(), parser);
        Map<Integer, ConstraintEntry> set = states.get(42).constraints;
        assertEquals(Set.of(7, 8), set.keySet());
        // The Constraint tag's attributes and its nested Layout tag's attributes merge into one
        // layout map. A CustomAttribute becomes a float under its attributeName, and a Guideline
        // tag yields an entry flagged as a guideline.
        assertEquals(Map.of("w", "1", "h", "2"), set.get(7).layout.values);
        assertEquals(0.5f, set.get(7).customAttributes.get("alpha"));
        assertTrue(set.get(8).layout.isGuideline);
    }

    @Test
    public void boundingBoxColumn() {
        Bounds box = new Bounds(new ResultPoint(0, 10), new ResultPoint(0, 20), new ResultPoint(5, 12), new ResultPoint(5, 18));
        PlatformDispatcher column = new PlatformDispatcher(box);
        // The left edge spans y from 10 to 20, so the column has 11 cells, and row 15 maps to
        // local index 5 (15 minus 10).
        assertEquals(5, column.toLocalIndex(15));
        Cell[] cells = (Cell[]) column.context;
        assertEquals(11, cells.length);
        assertNull(column.findNearestEntry(15));
        cells[7] = new Cell(0, 0, 5, 0, 17, (byte) 1);
        assertSame(cells[7], column.findNearestEntry(17));
        // A lookup at row 14 (local 4) still reaches the cell three slots away. Row 12 (local 2),
        // five slots away, finds nothing, so the nearest-entry search has a bounded reach.
        assertSame(cells[7], column.findNearestEntry(14));
        assertNull(column.findNearestEntry(12));
        String[] lines = column.toString().split("\n");
        // Each line prints the local index and two of the cell's fields (17 and 5 here), or blanks
        // for an empty slot.
        assertEquals("  7:  17|  5", lines[7]);
        assertEquals("  6:    |   ", lines[6]);
    }
}
