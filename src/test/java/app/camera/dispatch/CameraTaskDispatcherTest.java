/*
 * These tests drive CameraTaskDispatcher, which takes a target, an int type and an argument. The
 * type selects the operation that runAction, apply, forwardResult, onTaskComplete or resolveValue
 * performs on the target. runAction returns a label string and completes the ActionContext future
 * later, so the tests read the label first and then wait on the future, or inspect its failure.
 * The image capture test reuses one ImageCaptureImpl and mutates its fields step by step to reach
 * each validation error and then a successful capture.
 */
package app.camera.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import org.robolectric.RuntimeEnvironment;
import app.core.LibraryVersion;
import camera.SurfaceResult;
import camera2.FocusController;
import components.QualifiedType;
import components.TracedProvider;
import concurrent.ActionContext;
import config.*;
import container.Container;
import core.*;
import handoff.TaskCallback;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import preview.TextureViewImpl;
import probes.ProbeInfo;
import provider.CameraLock;
import tasks.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class CameraTaskDispatcherTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Waits up to 2 s and returns null on success or the cause of an ExecutionException. A timeout
     * propagates as TimeoutException and fails the test.
     */
    private static Throwable failure(java.util.concurrent.Future f) throws Exception {
        try {
            f.get(2, TimeUnit.SECONDS);
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void initTasks() throws Exception {
        // The initializer runs its work inline through Runnable::run, so completion does not
        // depend on another thread.
        CameraXInitializer init = new CameraXInitializer(Runnable::run, ctx);
        ActionContext c = new ActionContext();
        assertEquals("ProcessCameraProvider-initializeCameraX", new CameraTaskDispatcher(new CameraLock(), 4, init).runAction(c));
        assertNull(c.get(2, TimeUnit.SECONDS));
        assertSame(ctx.getApplicationContext(), init.appContext);
        ActionContext bad = new ActionContext();
        assertEquals("CameraX initInternal", new CameraTaskDispatcher(init, 1, null).runAction(bad));
        // Type 1 with a null argument fails through the future instead of throwing from runAction.
        assertTrue(failure(bad) instanceof NullPointerException);
    }

    /**
     * Builds a bundle of n stages whose ids run from 0 to n-1.
     */
    private static CaptureBundle stages(int n) {
        List l = new ArrayList();
        for (int i = 0; i < n; i++) l.add(new CaptureStageEntry(i, new CaptureConfig()));
        return new CaptureBundle(l);
    }

    private static String takeFails(ImageCaptureImpl ic) throws Exception {
        ActionContext c = new ActionContext();
        // Type 2 takes a picture; CaptureParams(90, 80) supply the rotation and JPEG quality
        // written into each request.
        new CameraTaskDispatcher(ic, 2, new CaptureParams(90, 80)).runAction(c);
        return failure(c).getMessage();
    }

    @Test
    public void takePicture() throws Exception {
        ImageCaptureImpl ic = new ImageCaptureImpl();
        ic.captureBundle = new CaptureBundle(null);
        // The checks run in a fixed order: null stages, several stages without a processor slot, a
        // slot without a capture processor, then more stages than maxCaptureStages.
        assertEquals("ImageCapture has CaptureBundle with null capture stages", takeFails(ic));
        ic.captureBundle = stages(2);
        assertEquals("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.", takeFails(ic));
        ic.processorSlot = new ImageProcessorSlot();
        assertTrue(takeFails(ic).startsWith("No CaptureProcessor can be found"));
        ic.captureProcessor = new Object();
        ic.captureBundle = stages(3);
        ic.maxCaptureStages = 2;
        assertEquals("ImageCapture has CaptureStages > Max CaptureStage size", takeFails(ic));
        // No validation failure submits any request to camera control.
        assertTrue(ic.getCameraControl().submitted.isEmpty());

        ic.captureBundle = stages(2);
        ActionContext c = new ActionContext();
        assertEquals("takePictureInternal", new CameraTaskDispatcher(ic, 2, new CaptureParams(90, 80)).runAction(c));
        List<CaptureConfig> sent = ic.getCameraControl().submitted;
        assertEquals(2, sent.size());
        for (CaptureConfig r : sent) {
            assertEquals(90, r.implementationOptions.get(CaptureConfig.OPTION_ROTATION));
            assertEquals(80, r.implementationOptions.get(CaptureConfig.OPTION_JPEG_QUALITY));
            // Each submitted request is tagged, under the slot's bundle key, with its stage id,
            // which matches its position here.
            assertEquals(sent.indexOf(r), r.tags.get(ic.processorSlot.tagBundleKey));
            assertTrue(r.surfaces.contains(ic.imageSurface));
        }
        // The captured image is delivered through the main looper, so the looper must be idled
        // before the future completes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get(2, TimeUnit.SECONDS) instanceof CapturedImage);

        ic.processorSlot = null;
        ic.captureBundle = stages(1);
        ic.currentConfig.inputFormat = 35;
        new CameraTaskDispatcher(ic, 2, new CaptureParams(90, 80)).runAction(new ActionContext());
        // With no processor slot and this input format, the third request carries no rotation or
        // quality options.
        assertTrue(sent.get(2).implementationOptions.isEmpty());
    }

    @Test
    public void surfaceAndFocus() throws Exception {
        TextureViewImpl view = new TextureViewImpl();
        view.surfaceRequest = new SurfaceRequestHolder();
        Surface s = new Surface(new SurfaceTexture(0));
        ActionContext first = new ActionContext(), second = new ActionContext();
        String label = (String) new CameraTaskDispatcher(view, 15, s).runAction(first);
        assertTrue(label.startsWith("provideSurface[request="));
        assertSame(s, view.surfaceRequest.surface);
        // A second provideSurface on the same request completes with result code 3, while the
        // first future stays pending.
        new CameraTaskDispatcher(view, 15, new Surface(new SurfaceTexture(1))).runAction(second);
        assertEquals(3, ((SurfaceResult) second.get(2, TimeUnit.SECONDS)).code);
        assertFalse(first.isDone());

        FocusController fc = new FocusController(Runnable::run);
        MeteringParams p = new MeteringParams(List.of(1));
        ActionContext c = new ActionContext();
        assertEquals("startFocusAndMetering", new CameraTaskDispatcher(fc, 0, p).runAction(c));
        // Focus-and-metering completes with the same params object it was given.
        assertSame(p, c.get());
    }

    @Test
    public void applyForwardDismissComplete() throws Exception {
        ArrayList deferred = new ArrayList(List.of(new DeferrableSurface(), new DeferrableSurface()));
        CameraTaskDispatcher d = new CameraTaskDispatcher(new camera2.SessionImpl(), 0, deferred);
        // The null at index 1 is reported as a SurfaceException carrying the deferred surface at
        // the same index.
        SurfaceException e = (SurfaceException) failure(d.apply(Arrays.asList("a", null)));
        assertEquals("Surface closed", e.getMessage());
        assertSame(deferred.get(1), e.surface);
        assertEquals("Unable to open capture session without surfaces", failure(d.apply(new ArrayList())).getMessage());
        // When every element is non-null, the future completes with the list unchanged.
        assertEquals(List.of("a", "b"), d.apply(Arrays.asList("a", "b")).get());

        SessionHolder holder = new SessionHolder();
        CaptureResult[] got = new CaptureResult[1];
        new CameraTaskDispatcher(holder, 0, (ResultCallback) r -> got[0] = r).forwardResult(null);
        // forwardResult passes the holder itself to the callback, whatever argument it receives.
        assertSame(holder, got[0]);

        List<String> order = new ArrayList<>();
        new CameraTaskDispatcher((dialogs.Dismisser) () -> order.add("dismiss"), 0,
                (callbacks.ReleaseCallback) () -> order.add("release")).dismissAndRelease();
        // dismissAndRelease always dismisses before it releases.
        assertEquals(List.of("dismiss", "release"), order);

        TaskCallback ok = new TaskCallback(), bad = new TaskCallback();
        new CameraTaskDispatcher(new handoff.Handoff(), 5, ok).onTaskComplete(new TaskResult("v", null));
        assertEquals("v", ok.get());
        IllegalStateException boom = new IllegalStateException("boom");
        new CameraTaskDispatcher(new handoff.Handoff(), 7, bad).onTaskComplete(new TaskResult(null, boom));
        assertSame(boom, failure(bad));
        // A null TaskResult is not guarded and throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new CameraTaskDispatcher(new handoff.Handoff(), 5, ok).onTaskComplete(null));
    }

    /**
     * Resolves type 16 against a container holding only the application Context, and returns the
     * version string after checking the library name.
     */
    private String probe(int kind) {
        Container c = new Container(Map.of(QualifiedType.of(Context.class), ctx));
        LibraryVersion v = (LibraryVersion) new CameraTaskDispatcher("lib", 16, new ProbeInfo(kind)).resolveValue(c);
        assertEquals("lib", v.libraryName);
        return v.version;
    }

    @Test
    public void resolveValue() {
        assertEquals("34", probe(7));
        assertEquals("21", probe(8));
        assertEquals("", probe(9));
        shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        // Kind 9 reports "watch" only when the watch hardware feature is present, and is otherwise
        // empty.
        assertEquals("watch", probe(9));
        assertEquals("", probe(10));
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "com.store/x y");
        // Kind 10 returns the installer package name with '/' and spaces replaced by '_', or an
        // empty string when no installer is set.
        assertEquals("com.store_x_y", probe(10));
        LibraryVersion v = new LibraryVersion("lib", "com.store_x_y");
        assertEquals(v, new LibraryVersion("lib", "com.store_x_y"));
        assertEquals(v.hashCode(), new LibraryVersion("lib", "com.store_x_y").hashCode());
        // Equality depends on each field in its position, so swapping the two values breaks it.
        assertNotEquals(v, new LibraryVersion("com.store_x_y", "lib"));
        assertEquals("LibraryVersion{libraryName=lib, version=com.store_x_y}", v.toString());

        // Type 18 resolves through the TracedProvider and does not need a container.
        Object traced = new CameraTaskDispatcher("sec", 18, new TracedProvider(cont -> "made")).resolveValue(null);
        assertEquals("made", traced);
    }
}
