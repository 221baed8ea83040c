/*
 * Covers MultiModeHolder modes that act as async glue: a sequencer for futures, a mapping flow
 * collector, operation and result holders, a client provider, a size listener, data-load
 * callbacks, surface-release and completion callbacks, and fragment lifecycle dispatch. Each test
 * builds the holder around fakes and checks how it forwards results, failures and cancellation to
 * them. Direct executors (Runnable::run) keep every step on the test thread, so results can be
 * asserted right after each call.
 */
package app.ads.launch;

import static org.junit.Assert.*;

import android.graphics.*;
import java.io.*;
import java.nio.ByteBuffer;
import androidx.lifecycle.MutableLiveData;
import camera.*;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.*;
import fragments.*;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import load.SourceKey;
import loading.*;
import models.LoadEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pending.PendingResult;
import preview.*;
import provider.*;
import sizing.ValueListener;
import state.*;
import viewsize.*;

@RunWith(RobolectricTestRunner.class)
public class MultiModeHolderFlowTest {
    @Test
    public void submitAsyncRunsTasksInOrder() throws Exception {
        var sequencer = new MultiModeHolder(7);
        var order = new ArrayList<String>();
        var first = SettableFuture.create();
        // With the direct executor, task 1 runs at once, and each later task waits for the
        // previous output before its supplier is called.
        var out1 = sequencer.submitAsync(() -> { order.add("1"); return first; }, Runnable::run);
        var out2 = sequencer.submitAsync(() -> { order.add("2"); return first; }, Runnable::run);
        var out3 = sequencer.submitAsync(() -> { order.add("3"); return first; }, Runnable::run);
        // Cancelling the third output before the first future finishes means its supplier never
        // runs, so "3" never appears in order.
        out3.cancel(false);
        first.set("a");
        assertEquals(Arrays.asList("1", "2"), order);
        assertEquals("a", out1.get());
    }

    @Test
    public void collectMapsEachValue() {
        var seen = new ArrayList<Object>();
        Flow source = (down, cont) -> { down.emit(1, cont); down.emit(2, cont); return null; };
        Function1 times10 = value -> (Integer) value * 10;
        // Each emitted value goes through times10 before reaching the collector, so 1 and 2 arrive
        // as 10 and 20. A source that returns normally makes collect return Unit.
        assertSame(Unit.INSTANCE, new MultiModeHolder(source, 3, times10).collect((v, c) -> seen.add(v), null));
        assertEquals(Arrays.asList(10, 20), seen);
        Flow suspended = (down, cont) -> CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspended marker from the source is passed through unchanged instead of being mapped
        // to Unit.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, new MultiModeHolder(suspended, 3, times10).collect(null, null));
    }

    @Test
    public void operationProviderAndSize() {
        var operation = new MultiModeHolder(27);
        // Mode 27 starts its LiveData at IN_PROGRESS before any listener is attached.
        assertSame(TrackedOperation.IN_PROGRESS, ((MutableLiveData) operation.first).value);
        var success = new SuccessState();
        operation.attachListener(success);
        assertSame(success, ((PendingResult) operation.second).result);
        var failing = new MultiModeHolder(27);
        Exception error = new IllegalStateException();
        // A FailureState puts its exception into the PendingResult's error slot, whereas a
        // SuccessState is stored as the result.
        failing.attachListener(new FailureState(error));
        assertSame(error, ((PendingResult) failing.second).error);
        // get() builds the client and hands it the settings string from the ConfigSource.
        var made = (HandlerClient) new MultiModeHolder((ClientProvider) () -> new Client(), 5, (config.ConfigSource) () -> "s").get();
        assertEquals("s", made.settings);
        var view = new SizedView();
        view.height = 6;
        var next = new ArrayList<Object>();
        // A zero height in the spec is replaced by the view's own height, so [10, 6] is passed on,
        // and the view itself is not resized.
        new MultiModeHolder(view, 5, (ValueListener) next::add).onValue(new SizeSpec(10, 0));
        assertEquals(6, view.height);
        assertArrayEquals(new int[]{10, 6}, (int[]) next.get(0));
    }

    @Test
    public void loadCallbacksAndAnimatedDecode() {
        var calls = new ArrayList<Object>();
        DataFetcher fetcher = () -> DataFetcher.DataSource.REMOTE;
        var entry = new LoadEntry(new SourceKey(), fetcher);
        var loader = new SourceLoader();
        loader.activeLoad = entry;
        loader.helper = new SourceLoader.Helper();
        loader.helper.cacheStrategy = CacheStrategy.AUTOMATIC;
        loader.callback = new LoaderCallback() {
            public void reschedule(int reason) { calls.add(reason); }
            public void onFetchReady(SourceKey key, Object data, DataFetcher f, DataFetcher.DataSource s, ResourceKey k) { calls.add(data); }
            public void onFetchFailed(ResourceKey key, Exception e, DataFetcher f, DataFetcher.DataSource s) { calls.add(e); }
        };
        // The entry's fetcher reports REMOTE. With AUTOMATIC caching, data is stored in
        // pendingData and the loader is rescheduled with reason 2 rather than given the data.
        var callback = new MultiModeHolder(entry, 5, loader);
        callback.onDataReady("bytes");
        assertEquals("bytes", loader.pendingData);
        loader.helper.cacheStrategy = CacheStrategy.NONE;
        // With caching set to NONE, the data goes straight to onFetchReady, and the failure is
        // forwarded to onFetchFailed, giving calls [2, "raw", failure].
        callback.onDataReady("raw");
        var failure = new Exception();
        callback.onLoadFailed(failure);
        assertEquals(Arrays.asList(2, "raw", failure), calls);
        var png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        var source = ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray()));
        // A plain 2x2 PNG is not animated, so the animated decode throws IOException.
        assertThrows(IOException.class, () -> MultiModeHolder.decodeAnimatedImage(source, 2, 2, null));
    }

    @Test
    public void surfaceReleaseCallbacks() {
        boolean[] released = new boolean[1];
        var texture = new SurfaceTexture(0) { public void release() { released[0] = true; } };
        var impl = new TextureImpl();
        impl.detachedTexture = texture;
        var listener = new TextureListener();
        listener.owner = impl;
        var release = new MultiModeHolder(texture, 2, listener);
        // Result code 0 releases the texture and clears the owner's detachedTexture. Code 3 is
        // rejected with IllegalStateException.
        release.onSuccess(new SurfaceResult(0));
        assertTrue(released[0]);
        assertNull(impl.detachedTexture);
        assertThrows(IllegalStateException.class, () -> release.onSuccess(new SurfaceResult(3)));
        var completer = new ActionContext();
        var future = new ResultFuture();
        var done = new MultiModeHolder(completer, 3, future);
        // A CancelledSignal failure cancels the future, and success then completes the completer.
        // A failure after completion throws.
        done.onFailure(new CancelledSignal());
        assertTrue(future.isCancelled());
        done.onSuccess(null);
        assertTrue(completer.isDone());
        assertThrows(IllegalStateException.class, () -> done.onFailure(new RuntimeException()));
    }

    @Test
    public void fragmentDispatchReachesParent() {
        var parentRegistry = new FragmentRegistry();
        var parent = new FragmentNode();
        parent.ownerRegistry = parentRegistry;
        var registry = new FragmentRegistry();
        registry.parent = parent;
        registry.host = parentRegistry.host = new FragmentRegistry.Host();
        var fragment = new FragmentNode();
        var dispatcher = registry.lifecycleDispatcher;
        // Started dispatch runs while the parent's listener list is still empty, so it passes.
        dispatcher.dispatchFragmentStarted(fragment, false);
        ((List) parentRegistry.lifecycleDispatcher.second).add(new Object());
        // Resumed dispatch goes up to the parent registry and reaches the plain Object added to
        // its list, which makes the cast fail and proves the call travelled to the parent.
        assertThrows(ClassCastException.class, () -> dispatcher.dispatchFragmentResumed(fragment, false));
    }
}
