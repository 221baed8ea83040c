/*
 * Bundles many unrelated callbacks into one class, where the int kind and the untyped target field
 * pick and hold the object each behaviour works on. The constructors set both fields, and each
 * method casts target to the type it needs, so a method works only on an instance built with a
 * matching target. The behaviours include serializing a push register status to JSON, driving a
 * Flutter text input plugin through configureEditing, updateBounds and updateEditingValue,
 * forwarding ad and overlay events, handling camera session failures and activity or picker
 * results, and loading provider declarations from XML into a concurrent map. The synchronized
 * static getInstance lazily creates and keeps one kind 0 instance, which runs the provider-loading
 * branch.
 */
package app.ads.launch;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.Et;
import com.google.android.gms.internal.ads.K3_2;
import com.google.android.gms.internal.ads.Si;
import com.google.android.gms.internal.ads.Yn;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.kC;
import com.google.android.gms.internal.ads.ow;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.ads.z7_2;
import com.google.android.gms.internal.measurement.Q7_2;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;

import actions.ActionCallback;
import ads.AdResult;
import app.bridge.PermissionCallback;
import autofill.AutofillInfo;
import camera2.CameraImplementation;
import camera2compat.SessionApi28;
import camera.CameraUtil;
import cameracore.StateError;
import cameraimpl.CameraSurface;
import cameraimpl.ClosedSurfaceException;
import cameraimpl.ErrorListener;
import cameraimpl.SessionSetup;
import messaging.CallChannel;
import messaging.JsonCallCodec;
import executors.CameraExecutors;
import resolver.FutureCompleter;
import concurrent.FutureResolver;
import adconfig.AdFlags;
import config.PigeonRegistrar;
import construct.ObjectFactory;
import helpers.TaskExecutor;
import focus.EditingTarget;
import futures.FutureChain;
import futures.CompletionCallback;
import geometry.BoundsTracker;
import handlers.PostingExecutor;
import input.EditingValue;
import input.InputConfiguration;
import loader.AssetLoader;
import loader.AssetSourceFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import media.PickedMedia;
import dart.MessengerHost;
import overlay.OverlayEventHandler;
import picker.MediaPicker;
import pickerui.PickerFragment;
import plugins.PluginBinding;
import plugins.PluginHost;
import quirks.CameraQuirk;
import quirks.QuirkRegistry;
import registry.ClassPair;
import result.LaunchResult;
import result.ResultCallback;
import screens.BaseScreen;
import status.StatusSerializer;
import support.CaptureSessionCompat;
import support.ResultProvider;
import support.ResultSource;
import tasks.TaskListener;
import ui.ErrorDispatch;
import ui.FragmentHost;
import ui.LaunchedRequest;
import ui.Page;
import ui.PermissionRequests;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ChannelHandler implements ResultCallback, StatusSerializer, FutureResolver, ow, TaskListener,
        LoaderFactory, AssetSourceFactory, ActionCallback, ObjectFactory, ResultProvider, CompletionCallback,
        PermissionCallback {
    // Selects which of the behaviours below this instance serves.
    public final int kind;
    /**
     * Holds the object each behaviour acts on; its runtime type must match the cast in the method
     * called, otherwise a ClassCastException is thrown.
     */
    public Object target;
    /**
     * Static, so every caller of getInstance shares this one lazily created instance.
     */
    public static ChannelHandler instance;

    /**
     * Starts from the JSON object returned by a_2.b for the status, adds push_id only when the
     * push id is non-empty and expire_time only when it is positive, and returns the text; a
     * JSONException is logged and gives null instead of a string.
     */
    @Override
    public String serializeStatus() {
        RegisterStatus registerStatus = (RegisterStatus) target;
        DebugLogger.i("StatusSerialize", "register status serialize registerStatusToString start, RegisterStatus=" + registerStatus);
        try {
            JSONObject json = com.meizu.cloud.pushsdk.platform.message.a_2.b(new JSONObject(), registerStatus);
            if (!TextUtils.isEmpty(registerStatus.getPushId())) {
                json.put("push_id", registerStatus.getPushId());
            }
            if (registerStatus.getExpireTime() > 0) {
                json.put("expire_time", registerStatus.getExpireTime());
            }
            String statusText = json.toString();
            DebugLogger.i("StatusSerialize", "register status serialize registerStatusToString success, statusText=" + statusText);
            return statusText;
        } catch (JSONException e) {
            DebugLogger.e("StatusSerialize", "register status serialize registerStatusToString error, " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fixed preferences file name that goes with the status key from getStatusName.
     */
    @Override
    public String getPrefsName() {
        return "extra_app_push_register_status";
    }

    @Override
    public String getStatusName() {
        return "register_status";
    }

    /**
     * Returns target, so target must hold a RegisterStatus, as serializeStatus also expects.
     */
    @Override
    public BasicPushStatus getStatus() {
        return (RegisterStatus) target;
    }

    /**
     * Builds a provider lookup key from the builder that K3_2.p returns and appends "<" + second +
     * "/>" only when first is non-null; a null second is still appended, as the text "null".
     */
    public static String buildKey(String first, String second) {
        StringBuilder sb = K3_2.p("<", first, "/>");
        if (first != null) {
            sb.append("<");
            sb.append(second);
            sb.append("/>");
        }
        return sb.toString();
    }

    /**
     * Both permission callbacks require target to be a BaseScreen.
     */
    @Override
    public void onGranted() {
        ((BaseScreen) target).onPermissionGranted();
    }

    @Override
    public void onSuccess(Object aVoid) {
    }

    /**
     * Delegates to the ResultSource in target; a null target throws IllegalStateException before
     * any call is made.
     */
    @Override
    public Object getResult() {
        ResultSource task = (ResultSource) target;
        if (task == null) {
            throw new IllegalStateException();
        }
        return task.getResult();
    }

    @Override
    public void onDenied() {
        // Requests the permission again through the screen's host with request code 1102.
        PermissionRequests.request(((BaseScreen) target).host, 1102);
    }

    /**
     * Always throws, with target as the message, so target must be a String or null.
     */
    @Override
    public void fail() {
        throw new com.google.gson.JsonIOException((String) target);
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized ChannelHandler getInstance() {
        if (instance == null) {
            instance = new ChannelHandler(0);
        }
        return instance;
    }

    /**
     * Returns just targetClass when sourceClass is already assignable to it. Otherwise it scans
     * the ClassPair list in target and collects, in list order and without duplicates, each
     * destination whose source accepts sourceClass and which is assignable to targetClass. For
     * example, Integer to Number gives [Number] straight away. An empty result means no pair
     * matched. Requires a kind 21 instance, whose target is the list.
     */
    public synchronized ArrayList findAssignable(Class sourceClass, Class targetClass) {
        ArrayList result;
        result = new ArrayList();
        if (targetClass.isAssignableFrom(sourceClass)) {
            result.add(targetClass);
        } else {
            Iterator it = ((ArrayList) target).iterator();
            while (it.hasNext()) {
                ClassPair pair = (ClassPair) it.next();
                if (pair.source.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(pair.destination) && !result.contains(pair.destination)) {
                    result.add(pair.destination);
                }
            }
        }
        return result;
    }

    /**
     * Stores only the messenger with kind 18; host is not kept.
     */
    public ChannelHandler(PluginBinding binaryMessenger, PluginHost host) {
        this.kind = 18;
        this.target = binaryMessenger;
    }

    /**
     * Exits the current view first, then removes the plugin as listener from the old editing state
     * before replacing it, and adds it to the new one last, so the plugin listens to exactly one
     * state.
     */
    public void configureEditing(int clientId, InputConfiguration configuration) {
        TextInputPlugin plugin = (TextInputPlugin) target;
        plugin.notifyViewExited();
        // Resetting lastClientRect drops bounds left by the previous client until updateBounds reports new
        // ones.
        plugin.configuration = configuration;
        plugin.inputTarget = new EditingTarget(2, clientId, 9);
        plugin.mEditable.removeEditingStateListener(plugin);
        final AutofillInfo autofill = configuration.autofill;
        // With no autofill info, the new editing state is built from null instead of an initial
        // value.
        plugin.mEditable = new ListenableEditingState((autofill != null) ? (EditingValue) autofill.editState : null, plugin.mView);
        plugin.updateAutofillConfigurationIfNeeded(configuration);
        // Makes the next updateEditingValue restart the input method even if the composing text is
        // unchanged.
        plugin.mRestartInputPending = true;
        if (plugin.inputTarget.type == 3) {
            plugin.isInputConnectionLocked = false;
        }
        plugin.lastClientRect = null;
        plugin.mEditable.addEditingStateListener(plugin);
    }

    /**
     * Reads transform as a 16-entry matrix with translation at 12 and 13 and the w term at 15. It
     * maps the rectangle from (0,0) to (width,height) through it and stores the axis-aligned box,
     * scaled by screen density, as lastClientRect.
     */
    public void updateBounds(final double width, final double height, final double[] transform) {
        final TextInputPlugin plugin = (TextInputPlugin) target;
        final double[] bounds = new double[4];
        // Treated as affine when the perspective entries 3 and 7 are zero and 15 is one;
        // BoundsTracker receives this flag.
        final boolean affine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0;
        // Seeds min and max x (indexes 0 and 1) and min and max y (2 and 3) with the mapped
        // origin; for example, translation (10, 20) with w 1 gives {10, 10, 20, 20}.
        bounds[0] = (bounds[1] = transform[12] / transform[15]);
        bounds[2] = (bounds[3] = transform[13] / transform[15]);
        // Grow the bounds by the remaining corners of the transformed rectangle.
        final BoundsTracker tracker = new BoundsTracker(affine, transform, bounds);
        tracker.include(width, 0.0);
        tracker.include(width, height);
        tracker.include(0.0, height);
        final float density = plugin.mView.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated and right and bottom are rounded up, so the rect covers the
        // whole box; for example, density 2 with x from 10.3 to 50.2 gives left 20 and right 101.
        plugin.lastClientRect = new Rect((int)(bounds[0] * density), (int)(bounds[2] * density), (int)Math.ceil(bounds[1] * density), (int)Math.ceil(bounds[3] * density));
    }

    /**
     * If a restart is not already pending, it becomes pending only when the last known state had a
     * non-empty composing region and the new composing region differs in length or characters.
     * With no previous state, or no composing region, the flag stays false.
     */
    public void updateEditingValue(EditingValue value) {
        final TextInputPlugin plugin = (TextInputPlugin) target;
        final View view = plugin.mView;
        if (!plugin.mRestartInputPending) {
            final EditingValue previous = plugin.mLastKnownFrameworkTextEditingState;
            if (previous != null) {
                final int start = previous.composingStart;
                if (start >= 0 && previous.composingEnd > start) {
                    // Input is restarted unless the composing text stayed the same.
                    final int length = previous.composingEnd - start;
                    final int end = value.composingEnd;
                    final int newStart = value.composingStart;
                    boolean restart = true;
                    // For example, a previous composing region 2..5 of "abcdef" holds "cde", and a
                    // new region 0..3 of "cde!" also holds "cde", so no restart is needed.
                    if (length == end - newStart) {
                        restart = false;
                        for (int j = 0; j < length; ++j) {
                            if (previous.text.charAt(j + start) != value.text.charAt(j + newStart)) {
                                restart = true;
                                break;
                            }
                        }
                    }
                    plugin.mRestartInputPending = restart;
                }
            }
        }
        // Stored before any restart so the next call compares against this value.
        plugin.mLastKnownFrameworkTextEditingState = value;
        plugin.mEditable.setEditingState(value);
        if (plugin.mRestartInputPending) {
            // The flag is cleared right after restarting, so one pending request causes only one
            // restart.
            plugin.mImm.restartInput(view);
            plugin.mRestartInputPending = false;
        }
    }

    /**
     * Kind 16 needs an AssetManager in target and passes this instance as the fetcher factory that
     * createAssetFetcher serves. Any other kind needs a Context and wraps the registry's
     * Integer-to-InputStream loader.
     */
    @Override
    public Loader createLoader(final LoaderRegistry registry) {
        switch (this.kind) {
            case 16: {
                return new AssetLoader((AssetManager) target, 0, this);
            }
            default: {
                Loader loader = registry.build(Integer.class, InputStream.class);
                return new AssetLoader((Context) target, loader);
            }
        }
    }

    /**
     * Wraps the AdResult in a Yn and hands it to m1 while holding the target's monitor, the same
     * lock s takes, so the two calls do not interleave.
     */
    @Override
    public void o(final Object value) {
        kC si = (Si) target;
        final AdResult result = (AdResult) value;
        synchronized (si) {
            si.m1(new Yn(result, 19));
        }
    }

    @Override
    public void s(final Throwable t) {
        kC si = (Si) target;
        String message = t.getMessage();
        synchronized (si) {
            si.m1(new hx(message, 6));
        }
    }

    /**
     * Records et.b as the overlay id only when it is non-empty and the z7_2.bb flag read from
     * AdFlags is false, then acts on the code in et.a.
     */
    public void handleOverlayEvent(final Et et) {
        final OverlayEventHandler handler = (OverlayEventHandler) target;
        final String overlayId = et.b;
        if (!TextUtils.isEmpty(overlayId)) {
            final u7_2 flag = z7_2.bb;
            if (!(Boolean) AdFlags.INSTANCE.reader.get(flag)) {
                handler.overlayId = overlayId;
            }
        }
        final int code = et.a;
        // Codes 8152, 8153 and 8155 send opened, clicked and close events with empty maps. Codes
        // 8157 clears id, data and the active flag without sending anything, even an id set just
        // above. Any other code does nothing.
        switch (code) {
            default: {
                return;
            }
            case 8152: {
                handler.sendEvent("onLMDOverlayOpened", new HashMap<>());
                return;
            }
            case 8153: {
                handler.sendEvent("onLMDOverlayClicked", new HashMap<>());
                return;
            }
            case 8155: {
                handler.sendEvent("onLMDOverlayClose", new HashMap<>());
                return;
            }
            case 8160:
            case 8161:
            case 8162: {
                // For example, code 8161 sends the failed-to-open event with {"error": "8161"}.
                final HashMap hash = new HashMap<>();
                hash.put("error", String.valueOf(code));
                handler.sendEvent("onLMDOverlayFailedToOpen", hash);
                return;
            }
            case 8157: {
                handler.overlayId = null;
                handler.overlayData = null;
                handler.active = false;
                return;
            }
        }
    }

    /**
     * The caller must pair kind with a target of the type that kind's methods cast to.
     */
    public ChannelHandler(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    /**
     * Sets the chain's completer once; a second call fails the check because a completer is
     * already set. The returned string only labels the chain.
     */
    @Override
    public Object describeChain(FutureCompleter completer) {
        FutureChain chain = (FutureChain) target;
        CameraUtil.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        final StringBuilder sb = new StringBuilder("FutureChain[");
        sb.append(chain);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createAssetFetcher(final AssetManager assetManager, final String path) {
        // Builds a new fetcher for the given path on each call.
        return new com.bumptech.glide.load.data.AssetPathFetcher(assetManager, path, 1);
    }

    /**
     * For a ClosedSurfaceException, it reports to the setup that uses the closed surface and
     * returns. A cancellation is only logged. Any other error is recorded as a StateError when the
     * camera is in state 4, and access and timeout errors get an extra log line.
     */
    @Override
    public void onCameraFailure(final Throwable t) {
        if (t instanceof ClosedSurfaceException) {
            final CameraImplementation camera = (CameraImplementation) target;
            final CameraSurface surface = ((ClosedSurfaceException) t).surface;
            SessionSetup found = null;
            // Stops at the first attached setup that contains the surface; if none does, or it has
            // no error listeners, nothing is reported.
            for (SessionSetup setup : (Collection<SessionSetup>) camera.attachState.getAttachedSetups()) {
                if (setup.getSurfaces().contains(surface)) {
                    found = setup;
                    break;
                }
            }
            if (found != null) {
                final CameraImplementation owner = (CameraImplementation) target;
                final TaskExecutor executor = CameraExecutors.mainThreadExecutor();
                final List listeners = found.errorListeners;
                if (!listeners.isEmpty()) {
                    final ErrorListener listener = (ErrorListener) listeners.get(0);
                    owner.debugLog("Posting surface closed", new Throwable());
                    // Posts through the main-thread executor, so only the first listener runs, on
                    // the main thread rather than the failing thread.
                    executor.execute(new ErrorDispatch(listener, found));
                }
            }
            return;
        }
        if (t instanceof CancellationException) {
            ((CameraImplementation) target).debugLog("Unable to configure camera cancelled", (Throwable) null);
            return;
        }
        // Only a camera in state 4 records the error; in any other state its state is left
        // unchanged.
        if (((CameraImplementation) target).state == 4) {
            ((CameraImplementation) target).setState(4, new StateError(4, t), true);
        }
        if (t instanceof CameraAccessException) {
            final StringBuilder sb = new StringBuilder("Unable to configure camera due to ");
            sb.append(t.getMessage());
            ((CameraImplementation) target).debugLog(sb.toString(), (Throwable) null);
        }
        else if (t instanceof TimeoutException) {
            final StringBuilder sb = new StringBuilder("Unable to configure camera ");
            sb.append(((CameraImplementation) target).cameraInfo.cameraId);
            sb.append(", timeout!");
            CameraUtil.warn("Camera2CameraImpl", sb.toString());
        }
    }

    public ChannelHandler(com.bumptech.glide.load.Options options) {
        this.kind = 14;
        // The map is copied before wrapping, so later changes to options.values do not show through.
        this.target = Collections.unmodifiableMap(new HashMap<>(options.values));
    }

    /**
     * Kind 7 wraps the messenger in a ChannelState on flutter/system. Any other kind opens a
     * CallChannel on flutter/navigation with the JSON codec and sets a p0_2 handler on it.
     */
    public ChannelHandler(MessengerHost binaryMessenger, int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                final com.xiaomi.push.service.p0_2 navigationHandler = new com.xiaomi.push.service.p0_2(4);
                final CallChannel channel = new CallChannel(binaryMessenger, "flutter/navigation", JsonCallCodec.INSTANCE, null);
                this.target = channel;
                channel.setHandler(navigationHandler);
                break;
            }
            case 7: {
                this.target = new ChannelState(binaryMessenger, "flutter/system", JsonCallCodec.INSTANCE);
                break;
            }
        }
    }

    /**
     * Kind 2 delivers an activity result to the page behind the most recently launched request.
     * Any other kind treats o as a picked Uri for the PickerFragment in target, where null cancels
     * the selection.
     */
    @Override
    public void handleResult(final Object o) {
        switch (this.kind) {
            case 2: {
                final LaunchResult result = (LaunchResult) o;
                FragmentHost host = (FragmentHost) target;
                // pollLast removes the newest pending request, so it is consumed even when its
                // page is no longer found.
                final LaunchedRequest request = (LaunchedRequest) host.launchedRequests.pollLast();
                if (request == null) {
                    // Logs this handler, not the request, since there is none.
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                }
                else {
                    String fragmentId = request.fragmentId;
                    Page page = host.fragmentStore.findById(fragmentId);
                    if (page == null) {
                        Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + fragmentId);
                    }
                    else {
                        int resultCode = result.resultCode;
                        page.deliverResult(request.requestCode, resultCode, result.data);
                    }
                }
                return;
            }
            default: {
                final Uri uri = (Uri) o;
                final MediaPicker picker = (PickerFragment) target;
                if (uri == null) {
                    picker.cancelSelection();
                }
                else {
                    final PickedMedia media = picker.createItem(uri.toString());
                    // Keeps path when Q7_2.i() is true; otherwise legacyPath replaces it.
                    media.path = Q7_2.i() ? media.path : media.legacyPath;
                    // Completes the selection only when addItem returns 0; any other value cancels
                    // it.
                    if (picker.addItem(media, false) == 0) {
                        picker.completeSelection();
                    }
                    else {
                        picker.cancelSelection();
                    }
                }
                return;
            }
        }
    }

    public ChannelHandler(PigeonRegistrar pigeonRegistrar) {
        this.kind = 12;
        this.target = pigeonRegistrar;
    }

    /**
     * On API 28 and above it wraps the session in SessionApi28. Below that, it uses a compat
     * wrapper that runs callbacks through the given handler via PostingExecutor.
     */
    public ChannelHandler(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.kind = 27;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.target = new SessionApi28(cameraCaptureSession, null);
        }
        else {
            this.target = new CaptureSessionCompat(cameraCaptureSession, new PostingExecutor(handler));
        }
    }

    /**
     * Kind 1 fetches the CameraQuirk from QuirkRegistry. Kind 21 starts the empty ClassPair list
     * that findAssignable scans. Kind 24 leaves target null. Every other kind loads providers into
     * a new map.
     */
    public ChannelHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.target = (CameraQuirk) QuirkRegistry.INSTANCE.get(CameraQuirk.class);
                return;
            }
            case 21:
                this.target = new ArrayList<>();
                return;
            case 24:
                return;
            default: {
                // Loads the providers declared in every META-INF/smack.providers on the class path.
                final ConcurrentHashMap extensionProviders = new ConcurrentHashMap<>();
                this.target = extensionProviders;
                final ConcurrentHashMap iqProviders = new ConcurrentHashMap<>();
                try {
                    // Searches both this class's loader and the thread's context loader, skipping
                    // null ones; if both are the same loader, each resource is read twice, and the
                    // containsKey checks keep the first entries.
                    final ClassLoader[] array = { ChannelHandler.class.getClassLoader(),
                            Thread.currentThread().getContextClassLoader() };
                    final ArrayList list = new ArrayList<>();
                    for (int i = 0; i < 2; ++i) {
                        final ClassLoader candidate = array[i];
                        if (candidate != null) {
                            list.add(candidate);
                        }
                    }
                    final ClassLoader[] loaders = (ClassLoader[]) list.toArray(new ClassLoader[list.size()]);
                    for (ClassLoader classLoader : loaders) {
                        final Enumeration<URL> resources = classLoader.getResources("META-INF/smack.providers");
                        while (resources.hasMoreElements()) {
                            final URL url = resources.nextElement();
                            InputStream stream = null;
                            try {
                                stream = url.openStream();
                                final XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
                                // With namespace processing on, getName returns the element's
                                // local name.
                                pullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
                                pullParser.setInput(stream, "UTF-8");
                                int eventType = pullParser.getEventType();
                                do {
                                    // Each entry is read as three child texts in fixed order. The
                                    // paired next() calls assume exactly one whitespace text
                                    // between elements; any other layout misreads the entry.
                                    if (eventType == XmlPullParser.START_TAG) {
                                        if (pullParser.getName().equals("iqProvider")) {
                                            pullParser.next();
                                            pullParser.next();
                                            final String elementName = pullParser.nextText();
                                            pullParser.next();
                                            pullParser.next();
                                            final String namespace = pullParser.nextText();
                                            pullParser.next();
                                            pullParser.next();
                                            final String className = pullParser.nextText();
                                            final String key = buildKey(elementName, namespace);
                                            // The first declaration of a key wins; later
                                            // duplicates are skipped without loading their class.
                                            if (!iqProviders.containsKey(key)) {
                                                try {
                                                    // A missing class skips only this entry.
                                                    // Instantiation or access errors go to the outer
                                                    // catch and stop loading all remaining resources.
                                                    final Class clazz = Class.forName(className);
                                                    // IqParser subclasses are stored as new instances,
                                                    // IqPacket subclasses as the Class itself, and other
                                                    // classes are dropped.
                                                    if (IqParser.class.isAssignableFrom(clazz)) {
                                                        iqProviders.put(key, clazz.newInstance());
                                                    }
                                                    else if (IqPacket.class.isAssignableFrom(clazz)) {
                                                        iqProviders.put(key, clazz);
                                                    }
                                                }
                                                catch (ClassNotFoundException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }
                                        else if (pullParser.getName().equals("extensionProvider")) {
                                            pullParser.next();
                                            pullParser.next();
                                            final String elementName = pullParser.nextText();
                                            pullParser.next();
                                            pullParser.next();
                                            final String namespace = pullParser.nextText();
                                            pullParser.next();
                                            pullParser.next();
                                            final String className = pullParser.nextText();
                                            final String key = buildKey(elementName, namespace);
                                            if (!extensionProviders.containsKey(key)) {
                                                try {
                                                    final Class clazz = Class.forName(className);
                                                    // p0_2 subclasses are stored as new instances,
                                                    // ExtensionPacket subclasses as the Class itself,
                                                    // and other classes are dropped.
                                                    if (com.xiaomi.push.service.p0_2.class.isAssignableFrom(clazz)) {
                                                        extensionProviders.put(key, clazz.newInstance());
                                                    }
                                                    else if (ExtensionPacket.class.isAssignableFrom(clazz)) {
                                                        extensionProviders.put(key, clazz);
                                                    }
                                                }
                                                catch (ClassNotFoundException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // Moves on to the next event after handling an entry, until
                                    // END_DOCUMENT ends the current resource.
                                    eventType = pullParser.next();
                                } while (eventType != XmlPullParser.END_DOCUMENT);
                            }
                            finally {
                                // Runs even when parsing throws; any error while closing is
                                // ignored.
                                try {
                                    stream.close();
                                }
                                catch (Exception unused) {}
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    // Any I/O or parse failure ends loading for all remaining resources; entries
                    // already put stay in the map.
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
