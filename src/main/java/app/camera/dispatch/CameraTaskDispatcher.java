/*
 * Bundles several camera and app callbacks into one class, where each of the six interface methods
 * casts the untyped primary and secondary fields to the types it needs. runAction, resolveValue
 * and onTaskComplete branch on kind; forwardResult, apply and dismissAndRelease ignore it.
 * runAction starts asynchronous camera work (initialization, still capture, provider setup,
 * surface hand-off, focus and metering) that later settles through the given ActionContext, and
 * returns at once with a string naming that work. Instances hold no shared state and are fixed at
 * construction. The caller must therefore pair each kind with objects of the matching types, or
 * the method fails at its cast.
 */
package app.camera.dispatch;

import adapters.CallbackAdapter;

import app.core.LibraryVersion;

import bundles.CaptureBundles;

import callbacks.ReleaseCallback;

import camera2.FocusController;
import camera2.SessionImpl;

import com.xiaomi.push.service.FutureCallbackAdapter;

import components.TracedProvider;
import components.ValueResolver;

import concurrent.Action;
import concurrent.ActionContext;
import concurrent.ResultFuture;

import config.CaptureConfig;
import config.CaptureRequestBuilder;
import config.CaptureResult;
import config.CaptureStageEntry;
import config.DeferrableSurface;
import config.Option;
import config.ResultCallback;
import config.SurfaceException;

import container.Container;

import core.CameraInitTask;
import core.CameraXInitializer;
import core.CaptureBundle;
import core.CaptureParams;
import core.CaptureStageConfig;
import core.ImageCaptureImpl;
import core.ImageProcessorSlot;
import core.Logger;
import core.MeteringParams;
import core.SessionHolder;
import core.SurfaceRequestHolder;

import dialogs.Dismissable;
import dialogs.Dismisser;

import executor.SerialExecutor;

import executors.CameraExecutors;

import futures.FutureChain;
import futures.FutureListener;
import futures.FutureMapper;
import futures.Futures;
import futures.ImmediateFuture;

import handoff.Handoff;
import handoff.TaskCallback;

import mapping.Mapper;

import preview.SurfaceListener;
import preview.TextureViewImpl;

import probes.ProbeInfo;

import provider.CameraLock;

import quirks.CaptureQuirk;
import quirks.QuirkRegistry;

import release.Releaser;

import support.CaptureGuard;
import support.FocusTask;
import support.FutureCanceller;

import tasks.TaskCompletion;
import tasks.TaskResult;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

// One class for several small callbacks; kind selects which one an instance stands for.
public final class CameraTaskDispatcher implements Action, ResultCallback, TaskCompletion, ValueResolver, Dismissable, FutureMapper {

    /**
     * Selects the branch inside runAction, resolveValue and onTaskComplete. runAction handles 1,
     * 2, 4 and 15, resolveValue handles 16, and onTaskComplete handles 5 through 13, with a
     * default branch in each for any other value.
     */
    public final int kind;
    /**
     * First untyped payload that each method casts, for example to CameraXInitializer for kind 1
     * in runAction or to SessionImpl in apply. A mismatched type therefore fails when the method
     * runs, not at construction.
     */
    public final Object primary;
    /**
     * Second payload, cast the same way; in apply it must be an ArrayList of DeferrableSurfaces
     * indexed in step with the incoming surface list.
     */
    public final Object secondary;

    /**
     * The argument order is primary, kind, secondary, which differs from the field order; swapping
     * the two Objects compiles and only fails later at a cast.
     */
    public CameraTaskDispatcher(Object _primary, int _kind, Object _secondary) {
        this.kind = _kind;
        this.primary = _primary;
        this.secondary = _secondary;
    }

    @Override
    public void forwardResult(CaptureResult result) {
        // The incoming result is never read; the held SessionHolder is what gets forwarded to the
        // secondary callback.
        SessionHolder sessionHolder = (SessionHolder) primary;
        // getClass() throws a NullPointerException when primary is null, so a missing holder fails
        // before the callback runs.
        sessionHolder.getClass();
        ((ResultCallback) secondary).forwardResult(sessionHolder);
    }

    /**
     * Checks the resolved surfaces before a capture session opens. A bad list becomes an immediate
     * future carrying the exception instead of a throw, so the enclosing future chain receives the
     * error as its result.
     */
    @Override
    public ListenableFuture apply(Object input) {
        List surfaces = (List) input;
        SessionImpl session = (SessionImpl) primary;
        session.getClass();
        Logger.log("SyncCaptureSessionBase", "[" + session + "] getSurface...done");
        // A null entry marks a closed surface; indexOf finds the first one, and the
        // DeferrableSurface at the same index in secondary is named in the exception. For input
        // [a, null, null] the index is 1, so secondary.get(1) is reported and the later null is
        // ignored.
        if (surfaces.contains(null)) {
            int indexOfFirst = surfaces.indexOf(null);
            DeferrableSurface deferrableSurface = (DeferrableSurface) ((ArrayList) secondary).get(indexOfFirst);
            SurfaceException surfaceException = new SurfaceException("Surface closed", deferrableSurface);
            return new ImmediateFuture(surfaceException, 1);
        }
        // This is reached only when no entry is null, so an empty list always ends here with an
        // IllegalArgumentException.
        if (surfaces.isEmpty()) {
            IllegalArgumentException exception = new IllegalArgumentException(
                    "Unable to open capture session without surfaces");
            return new ImmediateFuture(exception, 1);
        }
        // Only a non-empty list with no null entries gets through, passed on unchanged.
        return Futures.immediateFuture(surfaces);
    }

    @Override
    public void dismissAndRelease() {
        ((Dismisser) primary).dismiss();
        Releaser.release((ReleaseCallback) secondary);
    }

    @Override
    public Object resolveValue(Container container) {
        // Kind 16 builds a LibraryVersion from a probed app or device value; every other kind runs
        // the secondary provider's resolver inside a trace section.
        switch (kind) {
            case 16: {
                Context context = (Context) container.get(Context.class);
                String valueOf;
                // The probe's own kind picks the value: 7 gives the target SDK, 8 the minimum SDK,
                // 9 the device type, and anything else the installer package name. Each falls back
                // to an empty string when its source is missing.
                switch (((ProbeInfo) secondary).kind) {
                    case 7: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A null ApplicationInfo gives an empty string rather than throwing; a
                        // targetSdkVersion of 33 becomes "33".
                        valueOf = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 8: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        valueOf = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                        break;
                    }
                    case 9: {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Features are tested in a fixed order (television, watch, automotive,
                        // embedded), so a device reporting both television and watch yields "tv".
                        // The embedded check runs only from API level 26 (Build.VERSION_CODES.O);
                        // below that, such a device falls through to an empty string.
                        valueOf = context.getPackageManager().hasSystemFeature("android.hardware.type.television")
                                ? "tv"
                                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch")
                                ? "watch"
                                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")
                                ? "auto"
                                : sdkInt >= Build.VERSION_CODES.O && context.getPackageManager()
                                        .hasSystemFeature("android.hardware.type.embedded")
                                ? "embedded"
                                : "";
                        break;
                    }
                    default: {
                        // A null installer name gives an empty string; otherwise the name passes
                        // through FirebaseCommonRegistrar.sanitize before use.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        valueOf = installerPackageName != null
                                ? FirebaseCommonRegistrar.sanitize(installerPackageName)
                                : "";
                        break;
                    }
                }
                // primary supplies the name paired with the resolved value.
                return new LibraryVersion((String) primary, valueOf);
            }
            default: {
                String sectionName = (String) primary;
                TracedProvider tracedProvider = (TracedProvider) secondary;
                try {
                    // endSection in the finally block keeps the trace sections paired on this
                    // thread even when the resolver throws.
                    Trace.beginSection(sectionName);
                    // The delegate resolver on secondary does the real work with the same
                    // container.
                    return tracedProvider.resolver.resolveValue(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void onTaskComplete(TaskResult task) {
        // Every branch null-checks the task and casts primary to Handoff. Kinds 7 and 10 pass the
        // task to Handoff.fail and all other kinds to Handoff.complete, each with the TaskCallback
        // from secondary.
        switch (kind) {
            case 5: {
                // Throws a NullPointerException naming "task" when the task is null, before the
                // callback is touched.
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.fail(task, callback);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.fail(task, callback);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            case 12: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            case 13: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                TaskCallback callback = (TaskCallback) secondary;
                ((Handoff) primary).getClass();
                Handoff.complete(task, callback);
                return;
            }
        }
    }

    @Override
    public Object runAction(ActionContext completer) {
        // Each branch starts work that completes later through completer, then returns a string
        // naming that work.
        switch (kind) {
            case 1: {
                CameraXInitializer initializer = (CameraXInitializer) primary;
                Executor executor = initializer.executor;
                // The elapsed-realtime stamp is captured before queuing and passed to the init
                // task, together with the same executor the task runs on.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Context context = (Context) secondary;
                // CameraInitTask runs on the initializer's own executor and receives completer to
                // settle when it finishes.
                executor.execute(new CameraInitTask(initializer, context, executor, completer, elapsedRealtime, 0));
                return "CameraX initInternal";
            }
            case 2: {
                ImageCaptureImpl imageCapture = (ImageCaptureImpl) primary;
                CaptureParams captureParams = (CaptureParams) secondary;
                // The image listener is registered on the main-thread executor before any request
                // is submitted, so it is in place by the time images can arrive.
                imageCapture.imageReader.setOnImageAvailableListener(
                        new CallbackAdapter(completer, 1), CameraExecutors.mainThreadExecutor());
                AtomicReference atomicReference = imageCapture.lockedFlashMode;
                // The flash mode is stored only by the first capture that finds it unset, and
                // later captures keep that value. Locking the same AtomicReference makes the check
                // and the set one step for any thread that also locks it.
                synchronized (atomicReference) {
                    if (imageCapture.lockedFlashMode.get() == null) {
                        imageCapture.lockedFlashMode.set(imageCapture.getFlashMode());
                    }
                }
                Logger.log("ImageCapture", "issueTakePicture");
                ArrayList arrayList = new ArrayList<>();
                ListenableFuture plus;
                // A validation failure stores a failed future in plus and breaks out of this
                // block. Request building is skipped, but the listener wiring below still runs, so
                // completer is told of the error.
                issue: {
                    CaptureBundle captureBundle;
                    String tagKey;
                    // With a processor slot, multi-stage bundles pass only if a captureProcessor
                    // exists and the stage count stays within maxCaptureStages; with
                    // maxCaptureStages 2, a three-stage bundle is rejected.
                    if (imageCapture.processorSlot != null) {
                        captureBundle = imageCapture.getCaptureBundle(CaptureBundles.singleDefault());
                        List stages = captureBundle.captureStages;
                        if (stages == null) {
                            IllegalArgumentException exception = new IllegalArgumentException(
                                    "ImageCapture has CaptureBundle with null capture stages");
                            plus = new ImmediateFuture(exception, 1);
                            break issue;
                        }
                        if (imageCapture.captureProcessor == null && stages.size() > 1) {
                            IllegalArgumentException exception = new IllegalArgumentException(
                                    "No CaptureProcessor can be found to process the images captured for multiple CaptureStages.");
                            plus = new ImmediateFuture(exception, 1);
                            break issue;
                        }
                        if (stages.size() > imageCapture.maxCaptureStages) {
                            IllegalArgumentException exception = new IllegalArgumentException(
                                    "ImageCapture has CaptureStages > Max CaptureStage size");
                            plus = new ImmediateFuture(exception, 1);
                            break issue;
                        }
                        // The bundle, and an error callback built from captureParams, are
                        // installed on the slot only after every check has passed.
                        imageCapture.processorSlot.setCaptureBundle(captureBundle);
                        ImageProcessorSlot imageProcessorSlot = imageCapture.processorSlot;
                        SerialExecutor postProcessExecutor = CameraExecutors.serialExecutor();
                        CallbackAdapter errorCallback = new CallbackAdapter(captureParams, 2);
                        // The executor and error callback are written under the slot's lock, so
                        // readers holding that lock see both set together.
                        synchronized (imageProcessorSlot.lock) {
                            imageProcessorSlot.postProcessExecutor = postProcessExecutor;
                            imageProcessorSlot.errorCallback = errorCallback;
                        }
                        // This key is used below to tag each request with its stage id.
                        tagKey = imageCapture.processorSlot.tagBundleKey;
                    } else {
                        // Without a slot, only bundles with at most one stage pass; an empty stage
                        // list also passes and produces no requests at all.
                        captureBundle = imageCapture.getCaptureBundle(CaptureBundles.singleDefault());
                        List stages = captureBundle.captureStages;
                        if (stages == null) {
                            IllegalArgumentException exception = new IllegalArgumentException(
                                    "ImageCapture has CaptureBundle with null capture stages");
                            plus = new ImmediateFuture(exception, 1);
                            break issue;
                        }
                        if (stages.size() > 1) {
                            IllegalArgumentException exception = new IllegalArgumentException(
                                    "ImageCapture have no CaptureProcess set with CaptureBundle size > 1.");
                            plus = new ImmediateFuture(exception, 1);
                            break issue;
                        }
                        tagKey = null;
                    }
                    // Builds one request per stage in a fixed order: shared config options and
                    // callbacks, then the JPEG options, then the stage's own options, the optional
                    // tag, and the metadata callback.
                    for (CaptureStageEntry captureStageEntry : (List<CaptureStageEntry>) captureBundle.captureStages) {
                        CaptureRequestBuilder captureRequestBuilder = new CaptureRequestBuilder();
                        CaptureConfig captureConfig = imageCapture.captureConfig;
                        captureRequestBuilder.templateType = captureConfig.templateType;
                        captureRequestBuilder.addImplementationOptions(captureConfig.implementationOptions);
                        // Repeating callbacks from the session config are attached to each still
                        // request as well.
                        captureRequestBuilder.addAllCaptureCallbacks(
                                Collections.unmodifiableList(imageCapture.sessionConfigBuilder.repeatingCaptureCallbacks));
                        CaptureStageConfig captureStageConfig = imageCapture.imageSurface;
                        // Every request targets the same image surface.
                        captureRequestBuilder.surfaces.add(captureStageConfig);
                        // Rotation and JPEG quality options are only added when the configured
                        // input format is JPEG.
                        if (imageCapture.currentConfig.getInputFormat() == ImageFormat.JPEG) {
                            ImageCaptureImpl.QUIRK_CHECK.getClass();
                            // The rotation option is only set when the capture quirk is absent.
                            if ((CaptureQuirk) QuirkRegistry.quirks.get(CaptureQuirk.class) != null) {
                                Option rotationOption = CaptureConfig.OPTION_ROTATION;
                            } else {
                                Option rotationOption = CaptureConfig.OPTION_ROTATION;
                                Integer rotation = captureParams.rotationDegrees;
                                // Rotation and quality come from the same captureParams for every
                                // stage.
                                captureRequestBuilder.options.insertOption(rotationOption, rotation);
                            }
                            Option qualityOption = CaptureConfig.OPTION_JPEG_QUALITY;
                            Integer quality = captureParams.jpegQuality;
                            captureRequestBuilder.options.insertOption(qualityOption, quality);
                        }
                        // Stage options are added after the shared implementation options.
                        captureRequestBuilder.addImplementationOptions(
                                captureStageEntry.captureConfig.implementationOptions);
                        // A tag with the stage's id is added only when a processor slot supplied
                        // a key. Without a slot, tagKey is null and no tag is added.
                        if (tagKey != null) {
                            Integer tagValue = captureStageEntry.id;
                            captureRequestBuilder.tagBundle.tags.put(tagKey, tagValue);
                        }
                        captureRequestBuilder.addCaptureCallback(imageCapture.metadataCallback);
                        arrayList.add(captureRequestBuilder.build());
                    }
                    // The main-thread check comes after all requests are built and immediately
                    // before submission.
                    CaptureGuard.checkMainThread();
                    // The whole list is submitted in one call, together with the use case's
                    // captureMode and flashType.
                    ListenableFuture requests = imageCapture.getCameraControl()
                            .submitStillCaptureRequests(arrayList, imageCapture.captureMode, imageCapture.flashType);
                    ProbeInfo probeInfo = new ProbeInfo(3);
                    SerialExecutor transformExecutor = CameraExecutors.serialExecutor();
                    // The submission result is mapped on a serial executor, so plus ends up
                    // holding either this mapped future or a validation failure.
                    plus = Futures.transform(requests, new Mapper(probeInfo, 5), transformExecutor);
                }
                // The callback ties the outcome of plus to completer, and its listener runs on the
                // use case's sequentialExecutor.
                FutureCallbackAdapter callback = new FutureCallbackAdapter(imageCapture, 3, completer);
                ExecutorService sequentialExecutor = imageCapture.sequentialExecutor;
                plus.addListener(new FutureListener(plus, 0, callback), sequentialExecutor);
                // Cancellation is linked only when completer exposes a cancellationFuture; its
                // completion then runs the canceller for plus on a serial executor. Without a
                // cancellation future, cancelling never reaches plus.
                FutureCanceller canceller = new FutureCanceller(plus, 3);
                SerialExecutor cancelExecutor = CameraExecutors.serialExecutor();
                ResultFuture cancellationFuture = completer.cancellationFuture;
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(canceller, cancelExecutor);
                }
                return "takePictureInternal";
            }
            case 4: {
                CameraLock cameraLock = (CameraLock) primary;
                CameraXInitializer initializer = (CameraXInitializer) secondary;
                // The chain is built and its listener attached while holding the lock, so another
                // caller taking the same lock finds it fully wired.
                synchronized (cameraLock.lock) {
                    // Starting from the empty immediate future means initFunction runs as soon as
                    // the serial executor picks it up.
                    FutureChain chainedFuture = FutureChain.from(ImmediateFuture.EMPTY);
                    CallbackAdapter initFunction = new CallbackAdapter(initializer, 12);
                    SerialExecutor transformExecutor = CameraExecutors.serialExecutor();
                    chainedFuture.getClass();
                    FutureChain transformed = Futures.transform(chainedFuture, initFunction, transformExecutor);
                    // The listener passes the transformed outcome to completer; the initializer is
                    // also handed to this callback.
                    FutureCallbackAdapter callback = new FutureCallbackAdapter(completer, initializer, 12, false);
                    SerialExecutor listenerExecutor = CameraExecutors.serialExecutor();
                    transformed.addListener(new FutureListener(transformed, 0, callback), listenerExecutor);
                }
                return "ProcessCameraProvider-initializeCameraX";
            }
            case 15: {
                TextureViewImpl textureView = (TextureViewImpl) primary;
                textureView.getClass();
                Logger.log("TextureViewImpl", "Surface set on Preview.");
                // provideSurface receives the secondary Surface, a serial executor and a listener
                // bound to completer, so completer settles when that listener fires.
                SurfaceRequestHolder surfaceRequest = textureView.surfaceRequest;
                SerialExecutor executor = CameraExecutors.serialExecutor();
                SurfaceListener surfaceListener = new SurfaceListener(completer, 1);
                Surface surface = (Surface) secondary;
                surfaceRequest.provideSurface(surface, executor, surfaceListener);
                // The label reads textureView.surfaceRequest again after the call.
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]";
            }
            default: {
                FocusController focusController = (FocusController) primary;
                // getClass() throws a NullPointerException for a null controller before any
                // FocusTask is built.
                focusController.getClass();
                FocusTask focusTask = new FocusTask(focusController, completer, (MeteringParams) secondary, 9);
                // Focus and metering run on the controller's own executor, and secondary must be a
                // MeteringParams.
                focusController.executor.execute(focusTask);
                return "startFocusAndMetering";
            }
        }
    }
}
