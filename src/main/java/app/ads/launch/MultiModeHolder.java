/*
 * Bundles many unrelated behaviours into one class whose int mode, fixed at construction, decides
 * what the two untyped slots first and second hold and which methods can be used. The polynomial
 * modes keep a field in first and a trimmed coefficient array in second. Other modes keep a lazily
 * resolved installation file beside an app, an int position array beside an item list, an
 * AtomicReference that chains asynchronous tasks, a lock map beside a lock pool, or a fragment
 * registry beside a listener list. Most methods cast first and second straight to the types their
 * mode put there, so calling a method on a holder built for another mode fails with a
 * ClassCastException. The interface callbacks for futures, data fetches, messages and flows hand
 * their work on to the objects kept in the two slots.
 */
package app.ads.launch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageDecoder;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import analytics.EventSink;
import camera.CameraUtil;
import camera.CancelledSignal;
import camera.SurfaceResult;
import collectors.MappingCollector;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import compat.ViewCompatHelper;
import concurrent.ActionContext;
import concurrent.ResultFuture;
import config.ConfigSource;
import dart.MessageReply;
import dart.MessengerHost;
import decoding.DecoderListener;
import drawable.AnimatedDrawableResource;
import enums.IntEnums;
import errors.QuickLog;
import fragments.FragmentNode;
import fragments.FragmentRegistry;
import galois.GaloisField;
import hosting.HostContext;
import input.InputSession;
import installations.InstallationEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import listeners.ChangeListener;
import load.SourceKey;
import loading.CacheStrategy;
import loading.LoaderCallback;
import loading.ResourceKey;
import loading.SourceLoader;
import locking.HeldLock;
import logging.ClickLogger;
import memory.MemoryStore;
import memory.StoreDelegate;
import messaging.CallChannel;
import messaging.JsonCallCodec;
import messaging.MessageCodec;
import messaging.MessageHandler;
import messaging.MessageReceiver;
import messaging.StandardCallCodec;
import models.LoadEntry;
import pdf.ModulusField;
import pending.PendingResult;
import platform.AppInstance;
import pools.MultiModeHelper;
import preview.TextureImpl;
import preview.TextureListener;
import provider.Client;
import provider.ClientProvider;
import provider.HandlerChecks;
import provider.HandlerClient;
import provider.InstanceProvider;
import provider.MainThread;
import recycler.SpanItem;
import reporting.ReportUploader;
import sequencing.AsyncTaskBody;
import sequencing.CompletionListener;
import sequencing.GuardedExecutor;
import futures.RunState;
import sequencing.TaskFuture;
import sizing.ValueListener;
import state.FailureState;
import state.SuccessState;
import state.TrackedOperation;
import status.OperationStatus;
import tasks.ResultListener;
import tasks.TaskEntry;
import checks.Checks;
import viewsize.SizeSpec;
import viewsize.SizedView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

// Shared holder whose behaviour depends on mode; first and second hold the mode-specific state.
public final class MultiModeHolder implements FutureCallback, ValueListener, MessageHandler, ResultListener, Flow, DataFetcher.DataCallback, MemoryStore, TrackedOperation, InstanceProvider {

    /**
     * Process-wide holder created lazily by getInstance from a Context (mode 0); it is volatile so
     * the double-checked locking there publishes a fully built object to other threads.
     */
    public static volatile MultiModeHolder instance;

    /**
     * Selects the meaning of first and second. evaluate, getCoefficient, getDegree, isZero,
     * toString, onSuccess and onFailure switch on it; every other method assumes the caller used
     * the matching constructor.
     */
    public final int mode;
    /**
     * Untyped slot whose content depends on mode, for example a polynomial's field, a Context, the
     * AtomicReference of the last queued future, a cached File or an int array of positions.
     */
    public Object first;
    /**
     * Second untyped slot, for example a coefficient array, a map of held locks, a listener, an
     * item list or the app used to locate files.
     */
    public Object second;

    /**
     * Leaves both slots null and ignores flag; ensureCapacity creates the position array on first
     * use, while insertBlanks and removeRange do nothing until it exists.
     */
    public MultiModeHolder(int mode, boolean flag) {
        this.mode = mode;
    }

    /**
     * Fills the slots with default objects for the given mode. Mode 7 starts first with an already
     * completed void future, so the first submitAsync call has a finished predecessor to wait on.
     * Mode 21 puts the lock map in second and a pool helper in first, the layout releaseSafeLock
     * reads. Mode 23 pairs a ReentrantLock with an insertion-ordered map. Any mode not listed gets
     * live data and a HashMap.
     */
    public MultiModeHolder(int mode) {
        this.mode = mode;
        switch (mode) {
            case 7:
                first = new AtomicReference(Futures.immediateVoidFuture());
                second = new PendingIntents(3, false);
                break;
            case 21:
                second = new HashMap();
                first = new MultiModeHelper(13);
                break;
            case 23:
                first = new ReentrantLock();
                second = new LinkedHashMap();
                break;
            case 27:
                first = new MutableLiveData();
                second = new PendingResult();
                // Has to follow both assignments, because attachListener casts first to live data
                // and second to a pending result; it posts the in-progress status at once.
                attachListener(TrackedOperation.IN_PROGRESS);
                break;
            default:
                first = new MutableLiveData();
                second = new HashMap();
                break;
        }
    }

    /**
     * Mode 11 holder with the given first and an empty second, so isListenerNull returns true.
     */
    public MultiModeHolder(Object first) {
        this.mode = 11;
        this.first = first;
        second = null;
    }

    /**
     * Stores the arguments crosswise: the first parameter goes into second and the second
     * parameter into first. flag is not used.
     */
    public MultiModeHolder(Object first, Object second, int mode, boolean flag) {
        this.mode = mode;
        this.second = first;
        this.first = second;
    }

    /**
     * General constructor for modes whose slot objects come from the caller. onDataReady and
     * onLoadFailed, for example, expect a LoadEntry in first and a SourceLoader in second, and
     * collect expects a Flow and a Function1.
     */
    public MultiModeHolder(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Mode 1 lifecycle dispatcher. first is the registry whose parent gets forwarded events.
     * second is a copy-on-write list, whose iterators work on a snapshot, so a registration made
     * during dispatch does not disturb the loop.
     */
    public MultiModeHolder(FragmentRegistry registry) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(registry, "fragmentManager");
        this.first = registry;
        second = new CopyOnWriteArrayList();
    }

    /**
     * Mode 24 keeps the delegate in first and a fresh mode-23 holder, that is a ReentrantLock plus
     * an ordered map, in second.
     */
    public MultiModeHolder(StoreDelegate delegate) {
        this.mode = 24;
        MultiModeHolder lockedMap = new MultiModeHolder(23);
        this.first = delegate;
        second = lockedMap;
    }

    /**
     * Mode 11 holder with only a listener; isListenerNull reports whether that listener was null.
     */
    public MultiModeHolder(ChangeListener listener) {
        this.mode = 11;
        first = null;
        second = listener;
    }

    /**
     * Mode 16 keeps the frame's layout params in first so that setWidth and setHeight can change
     * and reapply the same object. The cast needs margin-capable params. When they are
     * LinearLayout params, their gravity is set to START.
     */
    public MultiModeHolder(FrameLayout frameLayout) {
        this.mode = 16;
        this.second = frameLayout;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        this.first = layoutParams;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
        }
    }

    /**
     * Mode 4 polynomial over a ModulusField. Coefficients run from the highest degree at index 0
     * down to the constant term at the end, and an empty array is rejected. Example: {0, 0, 3, 1}
     * becomes {3, 1}, which is 3x + 1, and {0, 0} collapses to {0}, the only form isZero
     * recognises as zero.
     */
    public MultiModeHolder(ModulusField field, int[] coefficients) {
        this.mode = 4;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.first = field;
        int length = coefficients.length;
        // A single coefficient, or a nonzero leading one, is already in canonical form and is
        // stored as given, without a copy.
        if (length <= 1 || coefficients[0] != 0) {
            this.second = coefficients;
            return;
        }
        // Leading zero coefficients are dropped.
        int firstNonZero = 1;
        // The scan starts at 1 because index 0 is already known to be zero here.
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        // Every coefficient was zero, so the single-element zero is stored instead.
        if (firstNonZero == length) {
            this.second = new int[]{0};
            return;
        }
        // Keeps only the tail that starts at the first nonzero coefficient, so the degree equals
        // the new length minus one.
        int[] trimmed = new int[(length - firstNonZero)];
        this.second = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    /**
     * Mode 25 input binding. On API 33 and later the view is configured through ViewCompatHelper
     * before it is stored. The holder then sets itself as the session's delegate.
     */
    public MultiModeHolder(View view, InputMethodManager inputMethodManager, InputSession session) {
        this.mode = 25;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ViewCompatHelper.configure(view);
        }
        this.second = view;
        this.first = inputMethodManager;
        session.delegate = this;
    }

    /**
     * Mode 28 polynomial over a GaloisField. It is trimmed exactly like the mode 4 constructor, so
     * index 0 is nonzero unless the polynomial is the single-element zero.
     */
    public MultiModeHolder(GaloisField field, int[] coefficients) {
        this.mode = 28;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.first = field;
        int length = coefficients.length;
        if (length <= 1 || coefficients[0] != 0) {
            this.second = coefficients;
            return;
        }
        // Leading zero coefficients are dropped.
        int firstNonZero = 1;
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == length) {
            this.second = new int[]{0};
            return;
        }
        int[] trimmed = new int[(length - firstNonZero)];
        this.second = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    /**
     * Mode 22 keeps the uploader in first and the string in second. eventSink is accepted but not
     * kept.
     */
    public MultiModeHolder(String str, ReportUploader reportUploader, EventSink eventSink) {
        this.mode = 22;
        this.second = str;
        this.first = reportUploader;
    }

    /**
     * Mode 0, the form built by getInstance: the context in first and an empty HashMap in second.
     */
    public MultiModeHolder(Context context) {
        this.mode = 0;
        second = new HashMap();
        this.first = context;
    }

    /**
     * Mode 8 registers a handler on the flutter/localization method channel with the JSON codec,
     * and keeps the channel in first.
     */
    public MultiModeHolder(MessengerHost messenger) {
        this.mode = 8;
        MethodHandlerBridge handler = new MethodHandlerBridge(this, 6);
        CallChannel channel = new CallChannel(messenger, "flutter/localization", JsonCallCodec.INSTANCE, null);
        this.first = channel;
        channel.setHandler(handler);
    }

    public MultiModeHolder(AppInstance app) {
        this.mode = 18;
        this.second = app;
    }

    /**
     * Mode 9 keeps the package manager in first and registers a handler on the flutter/processtext
     * channel with the standard codec. The channel object itself is not kept.
     */
    public MultiModeHolder(MessengerHost messenger, PackageManager packageManager) {
        this.mode = 9;
        MultiModeHelper handler = new MultiModeHelper(this, 7);
        this.first = packageManager;
        new CallChannel(messenger, "flutter/processtext", StandardCallCodec.INSTANCE, null).setHandler(handler);
    }

    /**
     * Decodes through ImageDecoder and passes the requested size and options to the decoder
     * listener. Only an AnimatedImageDrawable is accepted. A still image decodes to some other
     * Drawable type and is reported as an IOException, which the caller sees as a failed decode.
     */
    public static AnimatedDrawableResource decodeAnimatedImage(ImageDecoder.Source source, int requestedWidth, int requestedHeight, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecoderListener(requestedWidth, requestedHeight, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * Lazy singleton with double-checked locking. The first null test avoids taking the lock once
     * the instance exists, and the second test inside the class lock stops two threads that both
     * saw null from building two instances. A null context is logged and returns null without
     * touching instance. Later calls return the existing instance even when they pass a different
     * context.
     */
    public static MultiModeHolder getInstance(Context context) {
        if (context == null) {
            ClickLogger.log("[TinyDataManager]:mContext is null, TinyDataManager.getInstance(Context) failed.");
            return null;
        }
        if (instance == null) {
            synchronized (MultiModeHolder.class) {
                if (instance == null) {
                    instance = new MultiModeHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Turns the exception into an error list and replies through the dispatcher in second.
     */
    @Override // ResultListener
    public final void onError(Exception exc) {
        ArrayList errors = QuickLog.toErrorList(exc);
        ((PlatformDispatcher) second).reply(errors);
    }

    /**
     * Inserts the new entry at index 0 so the newest result comes first, then replies with the
     * whole list in first. The list is kept between calls, so it grows with each result.
     */
    @Override // ResultListener
    public final void onResult(Object obj) {
        TaskEntry entry = (TaskEntry) obj;
        ArrayList arrayList = (ArrayList) this.first;
        arrayList.add(0, entry);
        ((PlatformDispatcher) this.second).reply(arrayList);
    }

    /**
     * Ignores a failure from any load that is no longer the loader's active one, compared by
     * identity, so a stale fetch cannot report over a newer one. Otherwise the failure goes to the
     * loader's callback with the original key, the fetcher and that fetcher's data source.
     */
    @Override // DataFetcher.DataCallback
    public final void onLoadFailed(Exception exc) {
        SourceLoader loader = (SourceLoader) this.second;
        LoadEntry entry = (LoadEntry) this.first;
        LoadEntry activeLoad = loader.activeLoad;
        if (activeLoad != null && activeLoad == entry) {
            SourceLoader currentLoader = (SourceLoader) this.second;
            LoadEntry currentEntry = (LoadEntry) this.first;
            LoaderCallback callback = currentLoader.callback;
            ResourceKey originalKey = currentLoader.originalKey;
            DataFetcher fetcher = currentEntry.fetcher;
            callback.onFetchFailed(originalKey, exc, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Marks every slot of the position array in first as unset (-1) and drops the item list in
     * second; a null array is left alone.
     */
    public final void clearCoefficients() {
        int[] data = (int[]) this.first;
        if (data != null) {
            Arrays.fill(data, -1);
        }
        this.second = null;
    }

    // Evaluates the polynomial at the given point.
    public final int evaluate(int point) {
        // Mode 4 uses the ModulusField's add and multiply. Every other mode is treated as a
        // GaloisField polynomial, where addition is XOR.
        switch (this.mode) {
            case 4: {
                ModulusField field = (ModulusField) this.first;
                int[] coefficients = (int[]) this.second;
                // At 0 every power term vanishes, so only the constant term is left.
                if (point == 0) {
                    return getCoefficient(0);
                }
                // At 1 every power equals 1, so the value is the field sum of all coefficients.
                if (point == 1) {
                    int sum = 0;
                    for (int index = 0; index < coefficients.length; index++) {
                        sum = field.add(sum, coefficients[index]);
                    }
                    return sum;
                }
                // Horner's rule from the highest degree: for {2, 3, 5} at point x it computes (2·x
                // + 3)·x + 5, with each step in field arithmetic.
                int result = coefficients[0];
                for (int index = 1; index < coefficients.length; index++) {
                    result = field.add(field.multiply(point, result), coefficients[index]);
                }
                return result;
            }
            default: {
                GaloisField field = (GaloisField) this.first;
                int[] coefficients = (int[]) this.second;
                if (point == 0) {
                    return getCoefficient(0);
                }
                // Addition in this field is XOR, so the value at 1 is the XOR of all coefficients,
                // for example 3 ^ 5 ^ 6 = 0 for {3, 5, 6}.
                if (point == 1) {
                    int sum = 0;
                    for (int coefficient : coefficients) {
                        GaloisField defaultField = GaloisField.DEFAULT;
                        sum ^= coefficient;
                    }
                    return sum;
                }
                int result = coefficients[0];
                for (int index = 1; index < coefficients.length; index++) {
                    // Horner's rule again, with field multiply and XOR as the addition.
                    result = field.multiply(point, result) ^ coefficients[index];
                }
                return result;
            }
        }
    }

    /**
     * Makes index position valid in the position array. A missing array is created with
     * max(position, 10) + 1 slots, so at least 11. An existing array doubles until its length
     * passes position: length 11 with position 30 goes to 22, then to 44. New slots hold -1,
     * meaning unset.
     */
    public final void ensureCapacity(int position) {
        int[] data = (int[]) this.first;
        if (data == null) {
            int[] created = new int[(Math.max(position, 10) + 1)];
            this.first = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length = data.length;
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(data, 0, grown, 0, data.length);
            int[] current = (int[]) this.first;
            // Only the newly added tail is set to -1; the copied entries keep their values.
            Arrays.fill(current, data.length, current.length, -1);
        }
    }

    /**
     * Copies only the positive dimensions of the spec, so a zero or negative width or height keeps
     * the view's previous value. The resulting pair is then passed to the next listener in second,
     * if there is one.
     */
    @Override // ValueListener
    public final void onValue(Object obj) {
        SizeSpec spec = (SizeSpec) obj;
        int width = spec.width;
        SizedView view = (SizedView) this.first;
        if (width > 0) {
            view.width = width;
        }
        int height = spec.height;
        if (height > 0) {
            view.height = height;
        }
        ValueListener next = (ValueListener) this.second;
        if (next != null) {
            next.onValue(new int[]{view.width, view.height});
        }
    }

    /**
     * Posts the status to the live data; postValue may be called off the main thread. A success
     * completes the pending result in second and a failure fails it with its error. Any other
     * status, such as in-progress, only updates the live data.
     */
    public final void attachListener(OperationStatus status) {
        ((MutableLiveData) this.first).postValue(status);
        PendingResult result = (PendingResult) this.second;
        if (status instanceof SuccessState) {
            result.complete((SuccessState) status);
        } else if (status instanceof FailureState) {
            result.fail(((FailureState) status).error);
        }
    }

    /**
     * Starts from the fixed prefix and appends a news suffix and a game suffix only for the
     * non-null strings in first and second. Example: first "A" and second null give the prefix
     * followed by "_News-A".
     */
    public final String buildUserAgent() {
        StringBuilder sb = new StringBuilder("Flutter-GMA-5.3.1");
        if (((String) this.first) != null) {
            sb.append("_News-");
            sb.append((String) this.first);
        }
        if (((String) this.second) != null) {
            sb.append("_Game-");
            sb.append((String) this.second);
        }
        return sb.toString();
    }

    /**
     * Events travel upward. When the registry has a parent fragment, the same event goes first to
     * the parent's registry dispatcher, with onlyRecursive set to true, before the listeners
     * registered here are examined.
     */
    public final void dispatchFragmentActivityCreated(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentActivityCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Sends the attach event to the parent registry's dispatcher first, with onlyRecursive true,
     * in the same parent-first way as dispatchFragmentActivityCreated.
     */
    public final void dispatchFragmentAttached(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentAttached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the create event. The registry in first supplies the parent
     * fragment, whose own registry holds the next dispatcher up.
     */
    public final void dispatchFragmentCreated(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentCreated(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Forwards the destroy event to the parent registry's dispatcher before looking at local
     * listeners, in the same way as the other dispatch methods.
     */
    public final void dispatchFragmentDestroyed(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        HostContext hostContext = registry.host.context;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the detach event, with onlyRecursive true for the parent.
     */
    public final void dispatchFragmentDetached(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentDetached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the pause event, with onlyRecursive true for the parent.
     */
    public final void dispatchFragmentPaused(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentPaused(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the pre-attach event, which comes before the attach event sent by
     * dispatchFragmentAttached.
     */
    public final void dispatchFragmentPreAttached(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentPreAttached(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Passes the saved-state bundle unchanged to the parent's dispatcher together with the
     * fragment.
     */
    public final void dispatchFragmentPreCreated(FragmentNode fragment, Bundle bundle, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentPreCreated(fragment, bundle, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the resume event, with onlyRecursive true for the parent.
     */
    public final void dispatchFragmentResumed(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentResumed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the save-instance-state event, with onlyRecursive true for the
     * parent.
     */
    public final void dispatchFragmentSaveInstanceState(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentSaveInstanceState(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the start event, with onlyRecursive true for the parent.
     */
    public final void dispatchFragmentStarted(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        HostContext hostContext = registry.host.context;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentStarted(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the stop event, with onlyRecursive true for the parent.
     */
    public final void dispatchFragmentStopped(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentStopped(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Both the fragment and the view are null-checked, and the view goes to the parent's
     * dispatcher along with the fragment.
     */
    public final void dispatchFragmentViewCreated(FragmentNode fragment, View view, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        Intrinsics.checkNotNullParameter(view, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentViewCreated(fragment, view, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Parent-first forwarding of the view-destroyed event, with onlyRecursive true for the parent.
     */
    public final void dispatchFragmentViewDestroyed(FragmentNode fragment, boolean onlyRecursive) {
        Intrinsics.checkNotNullParameter(fragment, "");
        FragmentRegistry registry = (FragmentRegistry) this.first;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.getOwnerRegistry().lifecycleDispatcher.dispatchFragmentViewDestroyed(fragment, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.second).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw new ClassCastException();
            }
            if (onlyRecursive) {
                throw null;
            }
            throw null;
        }
    }

    /**
     * Degrees are counted from the end of the array because index 0 holds the highest degree. For
     * {3, 1}, degree 0 gives 1 and degree 1 gives 3. A degree above getDegree gives a negative
     * index and throws.
     */
    public final int getCoefficient(int degree) {
        switch (this.mode) {
            case 4: {
                int[] coefficients = (int[]) this.second;
                return coefficients[(coefficients.length - 1) - degree];
            }
            default: {
                int[] coefficients = (int[]) this.second;
                return coefficients[(coefficients.length - 1) - degree];
            }
        }
    }

    /**
     * Array length minus one, so the single-element zero has degree 0.
     */
    public final int getDegree() {
        switch (this.mode) {
            case 4:
                return ((int[]) this.second).length - 1;
            default:
                return ((int[]) this.second).length - 1;
        }
    }

    /**
     * True when the listener slot is empty, as with the Object constructor.
     */
    public final boolean isListenerNull() {
        return ((ChangeListener) this.second) == null;
    }

    /**
     * Depends on the constructor's trimming. Only the single-element zero has a zero at index 0,
     * so checking that one slot is enough.
     */
    public final boolean isZero() {
        switch (this.mode) {
            case 4:
                return ((int[]) this.second)[0] == 0;
            default:
                return ((int[]) this.second)[0] == 0;
        }
    }

    /**
     * Decodes the buffer with the channel's codec and hands the message to the receiver in first,
     * together with a dispatcher that wraps the reply. A RuntimeException from decoding or
     * handling is logged under the channel's name and answered with a null reply, so the sender
     * still gets a response.
     */
    @Override // MessageHandler
    public final void onMessage(ByteBuffer byteBuffer, MessageReply reply) {
        ChannelState channel = (ChannelState) this.second;
        try {
            ((MessageReceiver) this.first).handle(((MessageCodec) channel.codec).decodeMessage(byteBuffer), new PlatformDispatcher(this, reply, 10, false));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + ((String) channel.name), "Failed to handle message", e);
            reply.reply(null);
        }
    }

    /**
     * Wraps the downstream collector so that each value goes through the function in second, then
     * collects the upstream flow in first. COROUTINE_SUSPENDED must be returned unchanged so the
     * coroutine can resume later; any completed result becomes Unit.
     */
    @Override // Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        MappingCollector mappingCollector = new MappingCollector(collector, (Function1) this.second, 3);
        Object result = ((Flow) this.first).collect(mappingCollector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Mode 3 marks the action context in first as set and checks that the set succeeded. Other
     * modes receive a surface result: the state check is given code != 3, and its message calls
     * code 3 a surface provided twice. The SurfaceTexture in first is then released and the owning
     * texture's detached reference is cleared.
     */
    @Override // FutureCallback
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 3:
                CameraUtil.checkState(null, ((ActionContext) this.first).set(null));
                return;
            default:
                CameraUtil.checkState("Unexpected result from SurfaceRequest. Surface was provided twice.", ((SurfaceResult) obj).code != 3);
                CameraUtil.logDebug("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.first).release();
                TextureImpl texture = (TextureImpl) ((TextureListener) this.second).owner;
                if (texture.detachedTexture != null) {
                    texture.detachedTexture = null;
                    return;
                }
                return;
        }
    }

    /**
     * Resolves the installation file lazily, with double-checked locking on this holder. The file
     * name is built from the app's persistence key and a .json suffix and placed in the no-backup
     * directory. If no file is there but one exists in the regular files directory, it is moved
     * across. When that move fails, the error is logged and the old location is returned for this
     * call, while first already points at the no-backup path for later calls.
     */
    public final File getPersistedInstallationFile() {
        String message;
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("PersistedInstallation.");
                    sb.append(((AppInstance) this.second).getPersistenceKey());
                    sb.append(".json");
                    String fileName = sb.toString();
                    AppInstance app = (AppInstance) this.second;
                    app.ensureActive();
                    File noBackupFilesDir = app.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, fileName);
                    // Cached before the existence check, so every later call skips the lock and
                    // returns this path.
                    this.first = file;
                    if (file.exists()) {
                        return (File) this.first;
                    }
                    AppInstance backupApp = (AppInstance) this.second;
                    backupApp.ensureActive();
                    Context context = backupApp.context;
                    File filesDir = context.getFilesDir();
                    File backupFile = new File(filesDir, fileName);
                    if (backupFile.exists() && !backupFile.renameTo((File) this.first)) {
                        message = "Unable to move the file from back up to non back up directory";
                        Log.e("PersistedInstallation", message, new IOException(message));
                        return backupFile;
                    }
                }
            }
        }
        return (File) this.first;
    }

    // Failures while writing leave the previous file in place.
    public final void writePersistedInstallation(InstallationEntry entry) {
        // Writes every field as JSON into a temp file in the files directory, then renames that
        // file onto the persisted path. A failed rename is raised as an IOException and, like JSON
        // or write errors, is dropped by the catch below.
        try {
            JSONObject json = new JSONObject();
            json.put("", entry.id);
            // Status is stored as its enum ordinal; readPersistedInstallation maps it back through
            // IntEnums.values.
            json.put("Status", IntEnums.ordinal(entry.status));
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) this.second;
            app.ensureActive();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream outputStream = new FileOutputStream(tempFile);
            outputStream.write(json.toString().getBytes("UTF-8"));
            outputStream.close();
            if (!tempFile.renameTo(getPersistedInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Multiplies every coefficient by scalar in the field. A scalar of 0 returns the field's
     * shared zero and 1 returns this instance without a copy. For {3, 1} and scalar 2 the result
     * holds the field products 3·2 and 1·2.
     */
    public final MultiModeHolder scaleByMonomial(int scalar) {
        ModulusField field = (ModulusField) this.first;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = (int[]) this.second;
        int length = coefficients.length;
        int[] product = new int[length];
        for (int index = 0; index < length; index++) {
            product[index] = field.multiply(coefficients[index], scalar);
        }
        return new MultiModeHolder(field, product);
    }

    /**
     * Schoolbook product: coefficient i of this times coefficient j of other is added into slot i
     * + j, so lengths 2 and 3 give 4 slots. Example: {1, 1}·{1, 2} gives {1, 3, 2}. If either
     * operand is zero the field's zero is returned, and the fields must be equal.
     */
    public final MultiModeHolder multiplyPoly(MultiModeHolder other) {
        ModulusField otherField = (ModulusField) other.first;
        ModulusField field = (ModulusField) this.first;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero() || other.isZero()) {
            return field.zero;
        } else {
            int[] coefficients = (int[]) this.second;
            int length = coefficients.length;
            int[] otherCoefficients = (int[]) other.second;
            int otherLength = otherCoefficients.length;
            int[] product = new int[((length + otherLength) - 1)];
            for (int i = 0; i < length; i++) {
                int coefficient = coefficients[i];
                for (int j = 0; j < otherLength; j++) {
                    int target = i + j;
                    product[target] = field.add(product[target], field.multiply(coefficient, otherCoefficients[j]));
                }
            }
            return new MultiModeHolder(field, product);
        }
    }

    /**
     * GaloisField version of scaleByMonomial, with the same shortcuts for 0 and 1. Each product
     * comes from the field's multiply.
     */
    public final MultiModeHolder scaleGeneric(int scalar) {
        GaloisField field = (GaloisField) this.first;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = (int[]) this.second;
        int length = coefficients.length;
        int[] product = new int[length];
        for (int index = 0; index < length; index++) {
            product[index] = field.multiply(coefficients[index], scalar);
        }
        return new MultiModeHolder(field, product);
    }

    /**
     * Opens count unset slots at position. Entries from position onward move up by count, entries
     * pushed past the end are dropped, the gap is filled with -1, and items at or after position
     * shift by count. Nothing happens when there is no array or position lies past its end.
     * Example: [5, 6, 7, …] with position 1 and count 1 becomes [5, -1, 6, 7, …].
     */
    public final void insertBlanks(int position, int count) {
        int[] data = (int[]) this.first;
        if (data != null && position < data.length) {
            int end = position + count;
            // Grows the array so that position + count is a valid index before the shift.
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, position, grown, end, (grown.length - position) - count);
            Arrays.fill((int[]) this.first, position, end, -1);
            ArrayList arrayList = (ArrayList) this.second;
            if (arrayList != null) {
                // Only positions change here, so the walk order does not matter; it goes backwards
                // like removeRange's loop.
                for (int index = arrayList.size() - 1; index >= 0; index--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.second).get(index);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        item.position = itemPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Deletes count slots at position: later entries shift down and the freed tail is filled with
     * -1. Items inside the range are removed and items after it move down by count. Example: items
     * at 2, 5 and 9 with position 4 and count 3 leave 2 alone, remove 5 and move 9 to 6. Walking
     * from the end keeps list indices valid while items are removed.
     */
    public final void removeRange(int position, int count) {
        int[] data = (int[]) this.first;
        if (data != null && position < data.length) {
            ensureCapacity(position + count);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, position + count, grown, position, (grown.length - position) - count);
            int[] current = (int[]) this.first;
            Arrays.fill(current, current.length - count, current.length, -1);
            ArrayList arrayList = (ArrayList) this.second;
            if (arrayList != null) {
                for (int index = arrayList.size() - 1; index >= 0; index--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.second).get(index);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        if (itemPosition < position + count) {
                            ((ArrayList) this.second).remove(index);
                        } else {
                            item.position = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file in 16 KB chunks and parses it as JSON. A missing or unreadable file, or
     * invalid JSON, falls back to an empty object, so every field takes its default: null strings,
     * status 0 and zero times.
     */
    public final InstallationEntry readPersistedInstallation() {
        JSONObject json;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try {
            try (FileInputStream fileInputStream = new FileInputStream(getPersistedInstallationFile())) {
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String id = json.optString("", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int unset = InstallationEntry.UNSET;
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored ordinal indexes the enum table, and a looked-up value of 0 is rejected right
        // away with a NullPointerException.
        int registrationStatus = IntEnums.values(5)[status];
        if (registrationStatus == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        byte checkedFlags = (byte) ((byte) (setFlags | 2) | 1);
        if (checkedFlags == 3 && registrationStatus != 0) {
            // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of
            // the key order used in the JSON.
            return new InstallationEntry(id, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
        }
        StringBuilder sb = new StringBuilder();
        if (registrationStatus == 0) {
            sb.append(" registrationStatus");
        }
        if ((checkedFlags & 1) == 0) {
            sb.append(" expiresInSecs");
        }
        if ((checkedFlags & 2) == 0) {
            sb.append(" tokenCreationEpochInSecs");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
    }

    @Override // DataFetcher.DataCallback
    public final void onDataReady(Object obj) {
        // Uses the same stale-load guard as onLoadFailed. When data arrived and the cache strategy
        // accepts data from this fetcher's source, the data is parked in pendingData and the
        // callback is asked to reschedule with code 2 instead of delivering it now. Otherwise the
        // data goes straight to onFetchReady with the source key, the fetcher, its data source and
        // the original key.
        SourceLoader loader = (SourceLoader) this.second;
        LoadEntry entry = (LoadEntry) this.first;
        LoadEntry activeLoad = loader.activeLoad;
        if (activeLoad != null && activeLoad == entry) {
            SourceLoader currentLoader = (SourceLoader) this.second;
            LoadEntry currentEntry = (LoadEntry) this.first;
            CacheStrategy cacheStrategy = currentLoader.helper.cacheStrategy;
            if (obj != null && cacheStrategy.isDataCacheable(currentEntry.fetcher.getDataSource())) {
                currentLoader.pendingData = obj;
                currentLoader.callback.reschedule(2);
                return;
            }
            LoaderCallback callback = currentLoader.callback;
            SourceKey sourceKey = currentEntry.sourceKey;
            DataFetcher fetcher = currentEntry.fetcher;
            callback.onFetchReady(sourceKey, obj, fetcher, fetcher.getDataSource(), currentLoader.originalKey);
        }
    }

    /**
     * Lowers the interest count of the lock for this key while holding the holder's monitor. At
     * zero the entry leaves the map and, if the removed object is the same lock, goes back to the
     * pool in first. The unlock itself happens after the monitor is released, so waiting on the
     * lock does not block other map updates.
     */
    public final void releaseSafeLock(String str) {
        HeldLock heldLock;
        synchronized (this) {
            heldLock = (HeldLock) ((HashMap) this.second).get(str);
            Checks.checkNotNull(heldLock, "Argument must not be null");
            int threads = heldLock.interestedThreads;
            // Releasing more times than the lock was acquired fails here, before the count can go
            // negative.
            if (threads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + heldLock.interestedThreads);
            }
            int remaining = threads - 1;
            heldLock.interestedThreads = remaining;
            if (remaining == 0) {
                HeldLock removed = (HeldLock) ((HashMap) this.second).remove(str);
                if (removed.equals(heldLock)) {
                    MultiModeHelper pool = (MultiModeHelper) this.first;
                    synchronized (((ArrayDeque) pool.queue)) {
                        // The pool keeps at most 10 spare locks; any lock released beyond that is
                        // not kept.
                        if (((ArrayDeque) pool.queue).size() < 10) {
                            ((ArrayDeque) pool.queue).offer(removed);
                        }
                    }
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + heldLock + ", but actually removed: " + removed + ", safeKey: " + str);
                }
            }
        }
        heldLock.lock.unlock();
    }

    /**
     * Rounds to the nearest pixel, so 10.5 becomes 11, and reapplies the same params object, which
     * makes the frame request a new layout.
     */
    public final void setHeight(float f) {
        ((ViewGroup.MarginLayoutParams) this.first).height = Math.round(f);
        FrameLayout frameLayout = (FrameLayout) this.second;
        frameLayout.setLayoutParams((ViewGroup.MarginLayoutParams) this.first);
    }

    /**
     * Same as setHeight, for the width.
     */
    public final void setWidth(float f) {
        ((ViewGroup.MarginLayoutParams) this.first).width = Math.round(f);
        FrameLayout frameLayout = (FrameLayout) this.second;
        frameLayout.setLayoutParams((ViewGroup.MarginLayoutParams) this.first);
    }

    // Runs the task after the previously submitted one has finished.
    public final ListenableFuture submitAsync(AsyncCallable task, Executor executor) {
        // getClass is a null check that throws before any state is changed.
        executor.getClass();
        GuardedExecutor guardedExecutor = new GuardedExecutor(RunState.NOT_RUN);
        guardedExecutor.delegate = executor;
        guardedExecutor.sequencer = this;
        PlatformDispatcher taskCallable = new PlatformDispatcher(guardedExecutor, 7, task);
        SettableFuture taskDone = SettableFuture.create();
        // Swaps in this task's completion future atomically, so the next submission waits on it.
        // This task starts only once previous finishes, through the listener added below.
        ListenableFuture previous = (ListenableFuture) ((AtomicReference) this.first).getAndSet(taskDone);
        TaskFuture taskFuture = new TaskFuture();
        taskFuture.task = new AsyncTaskBody(taskFuture, taskCallable);
        previous.addListener(taskFuture, guardedExecutor);
        // Callers get a view that does not pass cancellation on, so cancelling the returned future
        // does not by itself cancel the task future.
        ListenableFuture outputFuture = Futures.nonCancellationPropagating(taskFuture);
        // The completion listener is attached to both the output future and the task future with a
        // direct executor, so it runs inline on whichever of them completes.
        CompletionListener listener = new CompletionListener(taskFuture, taskDone, previous, outputFuture, guardedExecutor, 0);
        Executor inlineExecutor = MoreExecutors.directExecutor();
        outputFuture.addListener(listener, inlineExecutor);
        taskFuture.addListener(listener, inlineExecutor);
        return outputFuture;
    }

    @Override // InstanceProvider
    public final Object get() {
        // Combines the provider's client with the main-thread handler, which is null-checked
        // first, and the current settings from the config source in second.
        Client client = (Client) ((ClientProvider) this.first).get();
        Handler handler = MainThread.HANDLER;
        HandlerChecks.checkNotNull(handler);
        return new HandlerClient(client, handler, ((ConfigSource) this.second).getSettings());
    }

    /**
     * Adds term by term after lining up the constant ends. The longer array's extra high-degree
     * terms are copied as they are, and the overlapping part uses field add. Example: {1, 2, 3} +
     * {4, 5} gives {1, 2+4, 3+5} under field addition. If either operand is zero, the other one is
     * returned as is.
     */
    public final MultiModeHolder addPoly(MultiModeHolder other) {
        ModulusField otherField = (ModulusField) other.first;
        ModulusField field = (ModulusField) this.first;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] larger = (int[]) this.second;
            int length = larger.length;
            int[] smaller = (int[]) other.second;
            // Swaps so that larger holds the longer array; with equal lengths the two just trade
            // roles.
            if (length <= smaller.length) {
                smaller = larger;
                larger = (int[]) other.second;
            }
            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = field.add(smaller[i - lengthDiff], larger[i]);
            }
            return new MultiModeHolder(field, sum);
        }
    }

    /**
     * GaloisField version of addPoly, where addition is XOR: {1, 2, 3} + {4, 5} gives {1, 2^4,
     * 3^5} = {1, 6, 6}.
     */
    public final MultiModeHolder addGeneric(MultiModeHolder other) {
        GaloisField otherField = (GaloisField) other.first;
        GaloisField field = (GaloisField) this.first;
        if (!field.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            int[] larger = (int[]) this.second;
            int length = larger.length;
            int[] smaller = (int[]) other.second;
            if (length <= smaller.length) {
                smaller = larger;
                larger = (int[]) other.second;
            }
            int[] sum = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, lengthDiff);
            for (int i = lengthDiff; i < larger.length; i++) {
                sum[i] = smaller[i - lengthDiff] ^ larger[i];
            }
            return new MultiModeHolder(field, sum);
        }
    }

    /**
     * Subtracts by negating each coefficient of other and adding. The final modulo maps 0 back to
     * 0 instead of 929, and 5 becomes 924. Subtracting zero returns this unchanged, and the fields
     * must be equal.
     */
    public final MultiModeHolder subtractPoly(MultiModeHolder other) {
        ModulusField otherField = (ModulusField) other.first;
        if (!((ModulusField) this.first).equals(otherField)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (other.isZero()) {
            return this;
        } else {
            int[] coefficients = (int[]) other.second;
            int length = coefficients.length;
            int[] negated = new int[length];
            for (int i = 0; i < length; i++) {
                ModulusField field = (ModulusField) other.first;
                int coefficient = coefficients[i];
                field.getClass();
                negated[i] = (929 - coefficient) % 929;
            }
            return addPoly(new MultiModeHolder((ModulusField) other.first, negated));
        }
    }

    @Override
    public final String toString() {
        // Mode 4 prints the terms from the highest degree down, skips zero coefficients, leaves
        // out a coefficient of 1 except on the constant, and writes x for degree 1: {2, 1} gives
        // "2x + 1". Mode 28 works the same way but prints each coefficient as its exponent from
        // the field's log table. Other modes use Object's default text.
        switch (this.mode) {
            case 4: {
                StringBuilder sb = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            coefficient = -coefficient;
                            sb.append(" - ");
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            sb.append(coefficient);
                        }
                        if (degree != 0) {
                            if (degree != 1) {
                                sb.append("");
                                sb.append(degree);
                            } else {
                                sb.append('x');
                            }
                        }
                    }
                }
                return sb.toString();
            }
            case 28: {
                // Zero is handled first because every coefficient would be skipped, which would
                // leave an empty string.
                if (isZero()) {
                    return "0";
                }
                StringBuilder sb = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            // A negative leading term gets a bare "-"; later negative terms get "
                            // - " with spaces.
                            if (degree == getDegree()) {
                                sb.append("-");
                            } else {
                                sb.append(" - ");
                            }
                            coefficient = -coefficient;
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            GaloisField field = (GaloisField) this.first;
                            if (coefficient == 0) {
                                field.getClass();
                                throw new IllegalArgumentException();
                            }
                            // A coefficient is printed as its logarithm, with exponent 0 shown as
                            // '1' and exponent 1 as 'a'.
                            int exponent = field.logTable[coefficient];
                            if (exponent == 0) {
                                sb.append('1');
                            } else if (exponent == 1) {
                                sb.append('a');
                            } else {
                                sb.append("");
                                sb.append(exponent);
                            }
                        }
                        if (degree != 0) {
                            if (degree != 1) {
                                sb.append("");
                                sb.append(degree);
                            } else {
                                sb.append('x');
                            }
                        }
                    }
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override // FutureCallback
    public final void onFailure(Throwable th) {
        // In mode 3 a CancelledSignal cancels the result future in second with cancel(false),
        // while any other failure still marks the action context in first as set. Other modes
        // treat any failure of the surface release future as an illegal state and rethrow it
        // wrapped, with the cause attached.
        switch (this.mode) {
            case 3:
                if (th instanceof CancelledSignal) {
                    CameraUtil.checkState(null, ((ResultFuture) this.second).cancel(false));
                    return;
                }
                CameraUtil.checkState(null, ((ActionContext) this.first).set(null));
                return;
            default:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
        }
    }
}
