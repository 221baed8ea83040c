/*
 * Bundles many small deferred actions into one Runnable. The final int kind picks a branch of
 * run(), and the two Object fields target and payload are cast to whatever types that branch
 * expects. Nothing happens until run() is invoked. The branches cover service binding, upload
 * bookkeeping, a preference write, WebView script execution, measurement event and property
 * handling, job and worker foreground updates, and overlay visibility. A kind paired with fields
 * of the wrong types fails only at run time, with a ClassCastException from the cast in its
 * branch.
 */
package app.ads.launch;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.work.ListenableWorker;

import binding.BindingConnection;
import callback.ValueConsumer;
import checks.Checks;
import controller.OverlayController;
import delivery.MessageSink;
import futures.ResultFuture;
import job.Job;
import jobs.JobServiceHolder;
import logging.Logger;
import measurement.AppSettings;
import measurement.BoundService;
import measurement.ConditionalEvent;
import measurement.ConnectionManager;
import measurement.ConnectionState;
import measurement.EventEntry;
import measurement.EventHandler;
import measurement.EventInterceptor;
import measurement.EventManager;
import measurement.EventParams;
import measurement.EventRepository;
import measurement.EventValue;
import measurement.JobServiceDelegate;
import measurement.MeasurementApp;
import measurement.MeasurementConfig;
import measurement.MeasurementHelper;
import measurement.MeasurementLog;
import measurement.PropertyStore;
import measurement.PropertyUpdate;
import measurement.UploadScheduler;
import measurement.UploadTask;
import messaging.Message;
import overlay.OverlayHolder;
import result.VisibilityResult;
import scheduling.DelayedScheduler;
import session.CallbackHolder;
import spec.WorkRecord;
import status.ResultStatus;
import tasks.DeferredTask;
import text.StringConcat;
import threading.ThreadCheck;
import webview.JavascriptSupport;
import webview.MessageBuilder;
import webview.ScriptWebView;
import work.ForegroundData;
import work.WorkLogger;
import workutil.ForegroundTask;
import workutil.NotificationUpdater;
import workutil.ReleaseToken;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Each instance carries one action, chosen by kind, and its two operands. The typed constructors
 * fix the kind to match their parameter types; the generic ones accept any kind.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Values 0 to 19 have their own case, and any other value
     * falls to the default overlay-visibility branch.
     */
    public final int kind;
    /**
     * The object acted on. Its type depends on kind: a Context, a connection state, a WebView
     * script string, a list of property updates, and so on. It is public and mutable, so it can be
     * replaced before run().
     */
    public Object target;
    public Object payload;

    /**
     * Generic constructor. It performs no type or null checks, so run() trusts that the caller
     * matched target and payload to kind.
     */
    public TaskRunnable(Object target, int kind,Object payload){
        this.kind=kind;
        this.target=target;
        this.payload=payload;
    }

    /**
     * Yields kind 1 with null target and payload. In run(), case 1 then skips perform(), and both
     * instanceof tests are false, so it only logs and stores no timestamp.
     */
    public TaskRunnable() {
        this.kind=1;
    }

    /**
     * Called from case 15. It holds the ConnectionState monitor so that clearing the connecting
     * flag and installing the service happen atomically with respect to other code that
     * synchronizes on the same state.
     */
    private void onServiceConnected() {
        ConnectionState state = (ConnectionState) target;
        synchronized (state) {
            state.connecting = false;
            ConnectionManager manager = state.manager;
            // A manager that is already connected keeps its current service, and the new payload
            // is dropped.
            if (!manager.isConnected()) {
                MeasurementLog log = ((MeasurementApp) manager.app).logger;
                MeasurementApp.requireLogger(log);
                log.notice.info("Connected to service");
                BoundService service = (BoundService) payload;
                // ensureThread runs before the service field is written, so the assignment,
                // processPending and scheduleRetry all happen after that check.
                manager.ensureThread();
                manager.service = service;
                // Pending work is processed only after service is set, so queued calls can use the
                // new connection; the retry is scheduled afterwards.
                manager.processPending();
                manager.scheduleRetry();
            }
        }
    }

    @Override
    public void run() {
        // Each case reads target and payload under its own types; the comments at each case give
        // that pairing.
        switch (kind) {
                case 0:
                    // Case 0: target is a BindingConnection whose owner is a ServiceOwner, and
                    // payload is the IBinder that was handed over on binding.
                    try {

                        ((ServiceOwner) ((BindingConnection) target).owner).binder =
                                ServiceStub.asInterface((IBinder) payload);

                        // Exceptions from the interface conversion or from the verification are
                        // caught and ignored, so control still reaches the finally block.
                        ServiceStub.verifyBinder((IBinder) payload);

                        return;

                    } catch (Exception e) {


                    } finally {


                        // The finally block also runs after the return above, so the connection is
                        // unbound and state set to 2 whether or not the binder setup succeeded.
                        ServiceOwner svc = (ServiceOwner)
                                ((BindingConnection) target).owner;

                        BindingConnection conn = (BindingConnection) svc.connection;

                        try {
                            svc.context.unbindService(conn);
                        } catch (Exception ignore) {}

                        // The state is written before notifyAll, so a thread woken on lock sees
                        // state 2.
                        svc.state = 2;

                        // notify waiting threads

                        Object wait = ((ServiceOwner)
                                ((BindingConnection) target).owner).lock;

                        // notifyAll requires holding the monitor of the same object, which is why
                        // the lock object is synchronized here first.
                        synchronized (wait) {
                            try {
                                ((ServiceOwner)
                                        ((BindingConnection) target).owner)
                                        .lock.notifyAll();
                            } catch (Exception ignore) {}
                        }
                    }

                    break;

                case 1:
                    try {

                        // Case 1: target is a Context, and payload may be a Job, EventUploader or
                        // PerfUploader. A null payload skips perform().
                        Object action = payload;

                        if (action != null) {
                            ((Job) action).perform();
                        }

                        // Logging point
                        Logger.debug("begin read and send perf / event");

                        // The instanceof test picks which timestamp key records the upload. A
                        // payload of any other type runs perform() but stores nothing.
                        if (payload instanceof EventUploader) {

                            UploadPreferences.getInstance((Context) target).put(
                                    "event_last_upload_time",
                                    System.currentTimeMillis()
                            );

                        } else if (payload instanceof PerfUploader) {

                            UploadPreferences.getInstance((Context) target).put(
                                    "perf_last_upload_time",
                                    System.currentTimeMillis()
                            );
                        }

                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    break;

                case 2:

                    // Case 2: target is a PendingIntents holder whose context field is used, and
                    // payload is the String to store.
                    Context ctx =
                            (Context) ((PendingIntents) target).context;

                    String value = (String) payload;

                    // MODE_MULTI_PROCESS is deprecated on newer Android versions and gives no
                    // cross-process consistency guarantee there.
                    SharedPreferences sp =
                            ctx.getSharedPreferences(
                                    "mipush",
                                    Context.MODE_MULTI_PROCESS
                            );

                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("td_key", value);
                    // commit() writes synchronously on the calling thread and returns a success
                    // flag, which is ignored here.
                    editor.commit();

                    break;

                // Case 3: target is the value handed to the ValueConsumer in payload.
                case 3:
                    ((ValueConsumer) payload)
                            .accept(target);
                    break;

                case 4:
                    // Case 4: payload is a single WorkRecord. It is logged by id, then wrapped in
                    // a one-element array because the delegate's schedule takes an array.
                    WorkLogger.getInstance().debug(
                            DelayedScheduler.TAG,
                            StringConcat.concat(
                                    "Scheduling work ",
                                    ((WorkRecord) payload).id
                            )
                    );

                    ((DelayedScheduler) target)
                            .delegate
                            .schedule(new WorkRecord[] {(WorkRecord) payload});
                    break;

                // Case 5: forwards the Bundle in payload to the callback held by the
                // CallbackHolder in target.
                case 5:
                    ((CallbackHolder) target)
                            .callback
                            .dispatch((Bundle) payload);
                    break;

                case 6:

                    // Case 6: target is the script text, and payload is the WebView that runs it.
                    String script = (String) target;
                    WebView touchView = (ScriptWebView) payload;

                    boolean useJsApi;

                    // probe once whether evaluateJavascript can be used
                    synchronized (JavascriptSupport.class) {

                        // The probe result is stored in a static field, so the first run in the
                        // process decides the API path for every later WebView. Access is
                        // synchronized on the class so that concurrent first calls probe only
                        // once.
                        if (JavascriptSupport.supported == null) {
                            try {

                                touchView.evaluateJavascript(
                                        "(function(){})()",
                                        null
                                );

                                // A probe that returns without an exception marks the API usable.
                                // The empty function passed to it has no side effects.
                                JavascriptSupport.supported =
                                        Boolean.TRUE;

                            } catch (IllegalStateException e) {

                                // Only IllegalStateException is treated as unsupported; any other
                                // exception propagates out of run() and leaves the field null, so
                                // the next run probes again.
                                JavascriptSupport.supported =
                                        Boolean.FALSE;
                            }
                        }

                        useJsApi =
                                JavascriptSupport.supported;
                    }

                    // Unboxes the cached Boolean that was read inside the lock, so the script call
                    // itself runs outside the lock.
                    if (useJsApi) {

                        touchView.evaluateJavascript(
                                script,
                                null
                        );

                    } else {

                        // Fallback path: a script such as "f()" is loaded as the URL
                        // "javascript:f()".
                        touchView.loadUrl(
                                "javascript:".concat(script)
                        );
                    }

                    break;

                case 7:

                    // Case 7: the message is built from the MessageBuilder in target before it is
                    // handed to the MessageSink in payload.
                    Message payloadMessage =
                            ((MessageBuilder) target).build();

                    ((MessageSink) payload)
                            .deliver(payloadMessage);

                    break;

                case 8:
                    // Case 8: target is the UploadScheduler and payload the UploadTask; prepare()
                    // runs before the thread check.
                    UploadTask task =
                            (UploadTask) payload;

                    task.prepare();

                    // When the check is enabled, this same runnable is submitted to the task's
                    // executor instead of flushing here. That rerun calls prepare() again and
                    // repeats the check.
                    if (ThreadCheck.isEnabled()) {

                        task.getExecutor()
                                .execute(this);

                    } else {

                        UploadScheduler upload =
                                (UploadScheduler) target;

                        // A lastTime of 0 means nothing is pending. Any other value triggers a
                        // flush after the field is reset.
                        boolean needSend =
                                upload.lastTime != 0L;

                        // The field is cleared before flush(), so a second run started before the
                        // flush finishes sees 0 and does not flush again. For example, with
                        // lastTime 1700, the first run flushes and a second run does nothing.
                        upload.lastTime = 0L;

                        if (needSend) {
                            upload.flush();
                        }
                    }

                    break;

                case 9:
                    // Case 9: applies a ConditionalEvent in payload through the EventHandler in
                    // target.
                    EventHandler handler =
                            (EventHandler) target;

                    // The repository is made ready before any lookup below.
                    handler.repository.ensureReady();

                    ConditionalEvent condition =
                            (ConditionalEvent) payload;

                    Object currentValue =
                            condition.value.getValue();

                    EventRepository eventRepository =
                            handler.repository;

                    // A null current value clears the stored event, and a non-null value stores
                    // it. In both branches a missing entry for the appId leaves the repository
                    // unchanged.
                    if (currentValue == null) {

                        String appName = condition.appId;

                        Checks
                                .checkNotEmpty(appName);

                        EventEntry entry =
                                eventRepository.findEventEntry(appName);

                        if (entry != null) {
                            eventRepository.clearEvent(condition, entry);
                        }

                    } else {

                        Checks
                                .checkNotEmpty(
                                        condition.appId);

                        // The same lookup as the clear branch, but here the entry receives the new
                        // value.
                        EventEntry entryCase =
                                eventRepository.findEventEntry(
                                        condition.appId);

                        if (entryCase != null) {
                            eventRepository.storeEvent(condition, entryCase);
                        }

                    }
                    break;

                case 10:

                    // Case 10: builds a conditional event that clears a property, from the keys of
                    // the Bundle in payload.
                    MeasurementHelper helper =
                            (MeasurementHelper)target;

                    helper.ensureThread();
                    helper.ensureUsable();

                    Bundle data = (Bundle) payload;

                    // The event name is required. The other keys read below fall back to the
                    // Bundle defaults (null, 0 or false) when absent.
                    String eventName = data.getString("name");

                    Checks
                            .checkNotNull(eventName);

                    MeasurementApp msApp =
                            (MeasurementApp) helper.app;

                    // When measurement is disabled, only a notice is logged and nothing is queued.
                    if (!msApp.isEnabled()) {

                        MeasurementLog logger =
                                msApp.logger;

                        MeasurementApp
                                .requireLogger(logger);

                        logger.notice.info(
                                "Conditional property not cleared since app measurement is disabled"
                        );

                    } else {

                        // The value part has a timestamp of 0 and a null value, and the later
                        // ConditionalEvent carries it; in case 9 a null value takes the clear
                        // path.
                        EventValue eventValue =
                                new EventValue(
                                        0L,
                                        null,
                                        eventName,
                                        ""
                                );

                        EventParams ep;

                        // createEvent may reject its arguments with IllegalArgumentException. In
                        // that case run() returns without queuing anything.
                        try {

                            EventManager eventManager =
                                    msApp.eventManager;

                            MeasurementApp
                                    .requireInit(
                                            eventManager);

                            String params =
                                    data.getString("app_id");

                            Bundle birth =
                                    data.getBundle(
                                            "expired_event_params");

                            ep =
                                    eventManager.createEvent(
                                            data.getString(
                                                    "expired_event_name"
                                            ),
                                            birth,
                                            "",
                                            data.getLong(
                                                    "creation_timestamp"
                                            ),
                                            0L,
                                            true
                                    );

                        } catch (IllegalArgumentException e) {

                            // Exits the whole run(), so the enqueue below is skipped.
                            return;
                        }

                        // The Bundle supplies appId, the creation timestamp, the active flag, the
                        // trigger name, the trigger timeout, the time to live and the
                        // expired-event params built above.
                        ConditionalEvent dcr =
                                new ConditionalEvent(
                                        data.getString("app_id"),
                                        "",
                                        eventValue,
                                        data.getLong(
                                                "creation_timestamp"),
                                        data.getBoolean(
                                                "active"
                                        ),
                                        data.getString(
                                                "trigger_event_name"
                                        ),
                                        null,
                                        data.getLong(
                                                "trigger_timeout"),
                                        null,
                                        data.getLong("time_to_live"),
                                        ep
                                );

                        // The event is queued, not applied here.
                        msApp.getEventQueue()
                                .enqueue(dcr);
                    }

                    break;

                // Case 11: passes the Boolean in payload to setEnabled with a second argument of
                // true; unboxing a null payload would throw.
                case 11:
                    ((MeasurementHelper) target)
                            .setEnabled(
                                    (Boolean) payload,
                                    true
                            );
                    break;

                case 12:

                    // Case 12: target is the service whose helper receives the EventInterceptor in
                    // payload.
                    MeasurementHelper measure =
                            ((AppMeasurementDynamiteService) target).a.helper;

                    MeasurementApp
                            .requireMeasurement(
                                    measure
                            );

                    EventInterceptor inter =
                            (EventInterceptor) payload;

                    measure.ensureThread();
                    measure.ensureUsable();

                    // Setting the same interceptor again skips the check. A different one is
                    // checked against the condition that none is installed yet, so replacing a
                    // non-null interceptor with a new one is flagged.
                    if (inter != measure.interceptor) {

                        Checks.checkState(
                                "EventInterceptor already set.",
                                measure.interceptor == null
                        );
                    }

                    // Reached only after the check, so the field ends up holding the new
                    // interceptor.
                    measure.interceptor = inter;

                    break;

                case 13:

                    // Case 13: payload is the helper and target is a List of PropertyUpdate.
                    MeasurementHelper measurementHelper =
                            (MeasurementHelper) payload;

                    measurementHelper.ensureThread();

                    // On API levels below 30 (R), the updates are dropped without being queued or
                    // flushed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        PropertyStore ps =
                                ((MeasurementApp) measurementHelper.app).propertyStore;

                        MeasurementApp
                                .requireInit(ps);

                        SparseArray saved =
                                ps.snapshot();

                        for (PropertyUpdate upd :
                                (List<PropertyUpdate>) target) {

                            int id =
                                    upd.propertyId;

                            // An update is kept when its property has no saved time or the saved
                            // time is strictly older. For example, saved 100 with an update at 150
                            // is added, and an update at 100 is skipped.
                            if (!saved.contains(id) ||
                                    (Long) saved.get(id)
                                            < upd.timestamp) {

                                measurementHelper.getPending().add(upd);
                            }
                        }

                        // Flushes once after the loop, even when no update was added.
                        measurementHelper.flushPending();
                    }

                    break;

                case 14:
                    // Case 14: target is the new app instance id String, and payload is the helper
                    // whose app holds the settings.
                    MeasurementApp measurementApp =
                            (MeasurementApp) ((MeasurementHelper) payload).app;

                    AppSettings st =
                            ((AppSettings) measurementApp.getSettings());

                    String src =
                            (String) target;

                    boolean needSave =
                            false;

                    // A save is needed only when an id was already stored and differs. A stored
                    // null or an equal value leads to no commit.
                    if (st.appInstanceId != null &&
                            !st.appInstanceId.equals(src)) {

                        needSave = true;
                    }

                    // The field is assigned in every case, so, for example, a null stored id
                    // becomes "y" in memory without being committed.
                    st.appInstanceId = src;

                    if (needSave) {

                        ((AppSettings) measurementApp.getSettings())
                                .commit();
                    }

                    break;

                case 15:
                    // Case 15: target is the ConnectionState and payload the BoundService.
                    onServiceConnected();
                    break;
                case 16:

                    // Case 16: a connection failure. The manager's service is cleared first,
                    // whatever the status code.
                    ConnectionManager cm =
                            ((ConnectionState) target).manager;

                    cm.service =
                            null;

                    // status 7777: retry the connection after a delay
                    if (((ResultStatus) payload)
                            .statusCode == 7777 &&
                            cm.executor == null) {
                        cm.executor = Executors.newScheduledThreadPool(1);
                    }

                    // The executor is created lazily above, so the first 7777 status creates a
                    // single-thread scheduler and later ones reuse it.
                    if (((ResultStatus) payload)
                            .statusCode == 7777) {

                        ScheduledExecutorService ses =
                                cm.executor;

                        // The delay comes from the config value read with get(null), unboxed to a
                        // long.
                        long ms =
                                ((Long) MeasurementConfig
                                        .SCHEDULE_DELAY_MS
                                        .get(null));

                        // Wraps this same runnable in a DeferredTask with code 25 and runs it
                        // after the delay.
                        ses.schedule(
                                new DeferredTask(this, 25),

                                ms,

                                TimeUnit.MILLISECONDS
                        );

                    } else {

                        // Any other status code takes the manager's normal retry path at once.
                        cm.scheduleRetry();
                    }
                    break;
                case 17:

                    // Case 17: logs, then passes the JobParameters in target to the job service's
                    // onStartJob.
                    JobServiceHolder jobHolder =
                            (JobServiceHolder) payload;

                    Log.v(
                            "FA",
                            "[sgtm] AppMeasurementJobService processed last Scion upload request.");

                    ((JobServiceDelegate) (Service) jobHolder.service)
                            .onStartJob(
                                    (JobParameters) target);

                    break;

                case 18:

                    // Case 18: runs the Runnable in target, then releases the ReleaseToken in
                    // payload.
                    ReleaseToken t =
                            (ReleaseToken) payload;

                    try {

                        ((Runnable) target).run();

                    } finally {

                        // The release sits in finally, so it happens even when target.run()
                        // throws. The exception still propagates.
                        t.release();
                    }

                    break;

                case 19:

                    // Case 19: completes the worker's result future from the ForegroundData future
                    // held in payload.
                    ForegroundTask work =
                            (ForegroundTask) target;

                    ResultFuture result =
                            work.result;

                    ListenableWorker worker =
                            work.worker;

                    ForegroundData info;

                    WorkRecord ws =
                            work.workSpec;

                    // get() blocks until the payload future completes. Any failure is copied into
                    // result, and run() returns.
                    try {

                        info =
                                (ForegroundData) ((ResultFuture) payload).get();

                    } catch (Throwable e) {

                        result.setException(e);
                        return;
                    }

                    // A null ForegroundData fails result with a message that names the work label.
                    if (info == null) {

                        result.setException(
                                new IllegalStateException(
                                        "Worker was marked important (" +
                                                ws.label +
                                                ") but did not provide ForegroundInfo"
                                )
                        );

                        return;
                    }

                    try {

                        WorkLogger.getInstance().debug(
                                ForegroundTask.TAG,
                                "Updating notification for " +
                                        ws.label
                        );

                        // The worker is marked as running in the foreground before the
                        // notification update is queued.
                        worker.setRunInForeground(true);

                        NotificationUpdater notifier =
                                work.notifier;

                        Context context =
                                work.context;

                        UUID id =
                                worker.getId();

                        // The fetch future is handed to the g_2 update and also linked to result
                        // below.
                        ResultFuture fetch =
                                new ResultFuture();

                        androidx.media.g_2 update =
                                new androidx.media.g_2(
                                        notifier,
                                        fetch,
                                        id,
                                        info,
                                        context,
                                        9
                                );

                        // The update runs on the notifier's task executor, not on this thread.
                        notifier.taskExecutor.execute(update);

                        // result is tied to fetch, not completed here; an exception thrown before
                        // this point is stored in result instead.
                        result.setFuture(fetch);

                    } catch (Throwable th) {

                        result.setException(th);
                    }

                    break;

                // Default: target is an OverlayHolder, and payload is a future that yields a
                // VisibilityResult.
                default:

                    OverlayHolder holder =
                            (OverlayHolder) target;

                    boolean vis;

                    try {

                        // setDisappear(true) runs before the visibility is applied. If get() or
                        // that call throws, run() returns and show() and hide() are skipped.
                        vis =
                                ((VisibilityResult) ((ListenableFuture) payload)
                                        .get())
                                        .visible;

                        ((OverlayController) holder.owner)
                                .overlayView
                                .setDisappear(true);

                    } catch (Exception e) {

                        return;
                    }

                    // Exceptions from show() or hide() are swallowed, so a failed visibility
                    // change leaves no trace.
                    try {

                        OverlayController oc =
                                (OverlayController) holder.owner;

                        if (vis) {
                            oc.overlayView.show();
                        } else {
                            oc.overlayView.hide();
                        }

                    } catch (Exception ignore) {

                    }

                    break;
                }
    }

    /**
     * Generic constructor with the target and payload parameters in reverse order; the boolean is
     * not stored.
     */
    public TaskRunnable(Object payload, Object target, int kind, boolean flag){
        this.kind=kind;
        this.payload=payload;
        this.target=target;
    }

    /**
     * Typed constructor for kind 12. requireNonNull rejects a null target before it is stored; the
     * payload is not checked.
     */
    public TaskRunnable(AppMeasurementDynamiteService target, EventInterceptor payload){
        this.kind=12;
        this.payload=payload;
        Objects.requireNonNull(target);
        this.target=target;
    }

    /**
     * Typed constructor for kind 8 with the same null check on target.
     */
    public TaskRunnable(UploadScheduler target, UploadTask payload){
        this.kind=8;
        this.payload=payload;
        Objects.requireNonNull(target);
        this.target=target;
    }

    /**
     * Typed constructor for kind 9; target must be non-null.
     */
    public TaskRunnable(EventHandler target, ConditionalEvent payload){
        this.kind=9;
        this.payload=payload;
        Objects.requireNonNull(target);
        this.target=target;
    }

    /**
     * Typed constructor for kind 10; target must be non-null, and the Bundle payload is read only
     * in run().
     */
    public TaskRunnable(MeasurementHelper target, Bundle payload){
        this.kind=10;
        this.payload=payload;
        Objects.requireNonNull(target);
        this.target=target;
    }

    /**
     * Typed constructor for kind 11; the Boolean payload may be null and is unboxed only in run().
     */
    public TaskRunnable(MeasurementHelper target, Boolean payload){
        this.kind=11;
        this.payload=payload;
        Objects.requireNonNull(target);
        this.target=target;
    }

    /**
     * Typed constructor for kind 16; target must be non-null, and the ResultStatus payload is read
     * only in run().
     */
    public TaskRunnable(ConnectionState target, ResultStatus payload){
        this.kind=16;
        this.payload=payload;
        Objects.requireNonNull(target);
        this.target=target;
    }
}
