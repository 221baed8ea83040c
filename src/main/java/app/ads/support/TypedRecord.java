/*
 * Holds one of several unrelated layouts in a single mutable record: the constructor sets kind,
 * and the four untyped fields count, primary, secondary and extra are reused by each layout. Each
 * method casts those fields to the types its own layout expects, so calling it on a record built
 * for another layout fails with a ClassCastException or a null dereference. The layouts include an
 * in-memory compressed payload queue, a chain of futures, an error with a cause chain, a response,
 * a tracker configuration, a detached WebView, and a column grid that pruneColumn cleans.
 * Notification reposting and handler-thread helpers, which lock on extra, also read these fields.
 * toString switches on kind to render the grid, error and response layouts.
 */
package app.ads.support;

import netcore.ResponseBuilder;

import logging.QuickLog;

import futures.FutureSupport;

import model.ErrorInfo;
import model.Request;

import alarm.AlarmTask;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ads.launch.PlatformDispatcher;

import checks.Checks;

import collect.ItemList;

import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.measurement.E5_2;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.O7_2;
import com.google.android.gms.internal.measurement.P7_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.zxing.ResultPoint;
import com.meizu.cloud.pushinternal.DebugLogger;

import common.Handle;

import diag.Trace;


import handlers.LooperHandler;

import hub.LogSession;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import overlay.OverlayException;

import payload.Payload;

import queue.Compression;
import queue.PayloadQueue;

import store.PayloadBatch;

import tracker.TrackerConfig;

import util.ErrorLogs;

import web.Body;
import web.HeaderBuilder;
import web.Url;

public class TypedRecord implements PayloadQueue, AsyncCallable, Handle {
    /**
     * Layout tag set once by each constructor. Only 0, 1 and 6 get their own toString output.
     */
    public final int kind;

    /**
     * Its meaning depends on the layout: column count, drain cap, error or response code, tracker
     * capacity, number of futures, child index, notification id or looper user count.
     */
    public int count;

    public Object primary;

    public Object secondary;

    public Object extra;

    public static TypedRecord instance;

    // Queue interface methods

    /**
     * drain first N payloads
     * @return payloads
     */
    @Override
    public PayloadBatch drainPayloads() {
        // Returns up to count payloads in insertion order without removing them. The caller must
        // pass the returned keys to removeEntry to delete them. Example: with 5 keys listed and
        // count 3, only the keys at positions 0 to 2 are read.
        LinkedList<Long> idKeys = new LinkedList<>();
        ArrayList<Payload> payloads =new ArrayList<>();
        int readSize = (int) size();
        if (readSize > count) {
            readSize = count;
        }

        for (int i = 0; i < readSize; i++) {
            Long key = ((CopyOnWriteArrayList<Long>) extra).get(i);
            // Skips null keys, so the batch can hold fewer than readSize entries.
            if (key == null) continue;
            Payload payload = new Payload();
            final byte[] payloadBytes = ((ConcurrentHashMap<Long,byte[]>) secondary).get(key);
            final byte[] decompressBytes = Compression.decompress(payloadBytes);
            payload.readFrom(decompressBytes);
            QuickLog.log("MemoryStore", " current key " + key + " payload " + payload);
            idKeys.add(key);
            payloads.add(payload);
        }
        return new PayloadBatch(payloads, idKeys);
    }

    @Override
    public long size() {
        return ((CopyOnWriteArrayList<Long>) extra).size();
    }

    @Override
    public boolean removeEntry(long idx) {
        // The boxed key makes the list remove the matching key value, not the entry at a position.
        // An unlisted key returns false and leaves the map untouched.
        boolean found = ((CopyOnWriteArrayList<Long>) extra).remove(Long.valueOf(idx));
        if (!found) {
            return false;
        }
        return ((ConcurrentHashMap<Long, byte[]>) secondary).remove(idx) != null;
    }

    @Override
    public void enqueuePayload(Payload payload) {
        // Keys come from the AtomicLong starting at 0, so each enqueue gets a unique, increasing
        // key even across threads.
        byte[] compressBytes = Compression.compress(payload.data);
        long key = ((AtomicLong) primary).getAndIncrement();

        // The bytes are stored before the key is listed, so a drain never reads a listed key
        // without its bytes.
        ((ConcurrentHashMap<Long, byte[]>) secondary).put(key, compressBytes);
        ((CopyOnWriteArrayList<Long>) extra).add(key);
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        // Uses the kind 7 layout: primary is the step, secondary the initial value, extra the list
        // of futures, and count how many of them are checked.
        x6_2 step = (x6_2) (primary);
        ArrayList arrayList = (ArrayList) (extra);
        L_2 initial = (L_2) (secondary);
        int futureCount = count;

        // Forces a NullPointerException up front when the step is null.
        step.getClass();
        // Starts from a future already completed with the initial value. Each future that
        // completed with true then appends one step to the chain.
        ListenableFuture future = Futures.immediateFuture(initial);
        for (int i = 0; i < futureCount; i++) {
            // Futures.getDone throws when a future is not finished yet and throws
            // ExecutionException when it failed. A null result fails on unboxing.
            Boolean bool = (Boolean) Futures.getDone((Future) arrayList.get(i));
            if (bool.booleanValue()) {
                // the element is cast to a type it never has, so only null passes
                if (((ItemList) step.b).get(i) != null) {
                    throw new ClassCastException();
                }
                E5_2 options = new E5_2(1);
                final int flag = P7_2.a;
                O7_2 scope = z7_2.a();
                x6_2 next = new x6_2(scope, 4, options);
                // With the direct executor, each chained step runs on whichever thread completes
                // the previous one.
                future = FutureSupport.chain(future, next, MoreExecutors.directExecutor());
            }
        }

        return future;
    }

    /**
     * Sets only kind. The other fields keep their defaults of null and 0 until assigned directly.
     */
    public TypedRecord(char unused, int flag) {
        this.kind = flag;
    }

    public TypedRecord(byte dummy, int flag) {
        this.kind = flag;
        // Both branches leave count 0 and give extra a fresh lock object, which the thread helpers
        // synchronize on. The default branch only re-nulls fields that are already null.
        switch (flag) {
            case 10:
                count = 0;
                extra = new Object();
                break;
            default:
                primary = null;
                secondary = null;
                count = 0;
                extra = new Object();
                break;
        }
    }

    /**
     * Grid layout: secondary has columns + 2 slots, and toString reads slot 0, or slot columns + 1
     * when slot 0 is empty, as the reference column.
     */
    public TypedRecord(Cell metadata, Bounds bounds)  {
        this.kind = 0;
        this.primary = metadata;
        int columns = metadata.columns;
        this.count = columns;
        this.extra = bounds;
        this.secondary = new PlatformDispatcher[columns + 2];
    }

    /**
     * Memory-queue layout. Example: marker 10 caps each drainPayloads call at 10 payloads.
     */
    public TypedRecord(int marker) {
        this.kind = 2;
        this.primary = new AtomicLong(0L);
        this.secondary = new ConcurrentHashMap<Long, byte[]>();
        this.extra = new CopyOnWriteArrayList<Long>();
        this.count = marker;
    }

    /**
     * Error layout: extra links to the cause record, which toJson follows to any depth.
     */
    public TypedRecord( int code, String message, String domain, TypedRecord cause) {
        this.kind = 1;
        this.count = code;
        this.primary = message;
        this.secondary = domain;
        this.extra = cause;
    }

    public TypedRecord(ResponseBuilder builder)  {
        this.kind = 6;
        this.primary = (Request) builder.request;
        this.count = builder.code;
        this.secondary = (String) builder.message;
        HeaderBuilder headers = (HeaderBuilder) builder.headers;
        // Forces a NullPointerException if the response has no headers.
        headers.getClass();
        ArrayList arrayList = headers.entries;
        String[] arr = (String[]) arrayList.toArray(new String[arrayList.size()]);
        this.extra = (Body) builder.body;
    }

    public TypedRecord( TrackerConfig config) {
        this.kind = 3;
        this.extra = new AtomicBoolean(true);
        this.primary = config.client;
        this.secondary = null;
        int id = config.id;
        int capacity = config.capacity;
        // Clamps small capacities up, so a configured 0 or 1 becomes 2.
        if ( capacity < 2 ) {
            capacity = 2;
        }
        this.count = capacity;
        int uuid = id;
        // Each construction overwrites the static QuickLog.session, so the most recently built
        // tracker's id wins for all logging.
        QuickLog.session = LogSession.create(uuid);
        QuickLog.log("a", "Tracker created successfully.");;
    }

    public TypedRecord( x6_2 step, L_2 initial,  int futureCount, ArrayList arrayList) {
        this.kind = 7;
        this.primary = step;
        this.secondary = initial;
        this.count = futureCount;
        this.extra = arrayList;
    }

    public TypedRecord( Je webView) throws OverlayException {
        this.kind = 4;
        this.primary = webView.getLayoutParams();
        ViewParent parent = webView.getParent();
        this.extra = webView.S();
        if (parent != null && (parent instanceof ViewGroup)) {
            ViewGroup parentGroup = (ViewGroup) parent;
            this.secondary = parentGroup;
            // Reads the child index before removeView, because after removal the view is no longer
            // a child and its position is lost.
            this.count = parentGroup.indexOfChild(webView.L());
            ViewGroup storedParent = (ViewGroup) this.secondary;
            View view = webView.L();
            storedParent.removeView(view);
            webView.I0(true);
            return;
        }
        // Reached only when the parent is null or not a ViewGroup. By then primary and extra are
        // set but the view has not been removed.
        throw new OverlayException("Could not get the parent of the WebView for an overlay.");
    }

    public TypedRecord(java.util.Set set, java.util.EnumMap enumMap, String str, int i_temp) {
        this.kind = 8;
        this.primary = set;
        this.secondary = enumMap;
        this.extra = str;
        this.count = i_temp;
    }

    /**
     * Here count holds the id of the stored notification, and non-positive ids never clear
     * anything.
     */
    public void cleanNotification(int notifyId) {
        if (notifyId > 0 && count > 0) {
            //相等才清除
            if (notifyId == count) {
                count = 0;
                extra = null;
                AlarmTask alarmTask = (AlarmTask) secondary;
                if (alarmTask != null) {
                    try {
                        alarmTask.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block clears the alarm reference even when cancel throws, so
                        // a failed cancel is not retried.
                        secondary = null;
                    }
                }
                DebugLogger.d("AdNotification", "clean ad notification, notifyId:"+ notifyId);
            }
        }
    }

    public void showOldNotification() {
        // Reposts the stored notification under id count, then clears count, extra and the alarm
        // whether or not posting succeeded. Each stored notification is therefore shown again at
        // most once.
        if (count <= 0) {
            return;
        }
        if ((Notification) extra != null) {
            try {
                NotificationManager notificationManager = (NotificationManager) ((Context) primary).getSystemService("notification");
                notificationManager.notify(count, (Notification) extra);
                DebugLogger.d("AdNotification", "again show old ad notification, notifyId:"+ count);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogs.logError(e, new StringBuilder("again show old ad notification error:"), "AdNotification");
            }
            count = 0;
            extra = null;
            AlarmTask alarmTask = (AlarmTask) secondary;
            if (alarmTask != null) {
                try {
                    alarmTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    secondary = null;
                }
            }
        }
    }

    /**
     * Drops the cells of a column whose row numbers do not fit the sequence
     * between the column's start and end rows.
     */
    public void pruneColumn(PlatformDispatcher column) {
        if (column != null) {
            ParityTrack track = (ParityTrack) column;
            Cell[] cells = (Cell[]) track.context;
            for (Cell cell : cells) {
                if (cell != null) {
                    cell.refresh();
                }
            }
            // primary must be the grid's limit Cell. Cells above its row are nulled by
            // filterAgainst before the row walk.
            Cell limit = (Cell) primary;
            track.filterAgainst(cells, limit);
            Bounds bounds = (Bounds) track.target;
            boolean isLeft = track.isLeft;
            ResultPoint start = isLeft ? bounds.leftStart : bounds.rightStart;
            ResultPoint end = isLeft ? bounds.leftEnd : bounds.rightEnd;
            // The walk covers local indices from the start point's y up to, but not including, the
            // end point's y.
            int index = track.toLocalIndex((int) start.getY());
            int endIndex = track.toLocalIndex((int) end.getY());
            // lastRow starts at -1, so a first cell with row 0 counts as a step of one.
            int lastRow = -1;
            int repeat = 0;
            int maxRepeat = 1;
            for (; index < endIndex; index++) {
                Cell cell = cells[index];
                if (cell != null) {
                    int row = cell.row;
                    int gap = row - lastRow;
                    if (gap == 0) {
                        repeat++;
                    } else {
                        if (gap == 1) {
                            // maxRepeat keeps the longest run of cells sharing one row, but only
                            // updates when the next consecutive row appears.
                            maxRepeat = Math.max(maxRepeat, repeat);
                            lastRow = cell.row;
                        } else {
                            // Example: lastRow 4 and a cell with row 7 at index 10 give gap 3.
                            // When maxRepeat is at most 2 it stays 3, and the cell is kept only if
                            // cells 9, 8 and 7 are null. When maxRepeat is 4, gap becomes 6 and
                            // cells 9 down to 4 are checked.
                            if (gap < 0 || row >= limit.row || gap > index) {
                                cells[index] = null;
                                continue;
                            }
                            if (maxRepeat > 2) {
                                gap *= maxRepeat - 2;
                            }
                            boolean blocked = gap >= index;
                            // a gap is only accepted when the cells before it are empty
                            for (int back = 1; back <= gap && !blocked; back++) {
                                blocked = cells[index - back] != null;
                            }
                            if (blocked) {
                                cells[index] = null;
                                continue;
                            }
                            lastRow = cell.row;
                        }
                        repeat = 1;
                    }
                }
            }
        }
    }

    public void ensureThreadStarted() {
        // Lazily starts one handler thread and reuses it. It requires count above 0 on first use
        // and throws otherwise.
        synchronized (extra) {
            if ((Handler) primary == null) {
                if (count > 0) {
                    secondary = new HandlerThread("CameraThread");
                    ((HandlerThread) secondary).start();
                    primary = new Handler(((HandlerThread) secondary).getLooper());
                }
                else {
                    throw new IllegalStateException("CameraThread is not open");
                }
            }
        }
    }

    public int getCount() {
        return count;
    }

    public void postTask(Runnable runnable) {
        // The lock on extra is reentrant, so calling ensureThreadStarted inside it is fine, and
        // posting happens under the same lock.
        synchronized (extra) {
            ensureThreadStarted();
            ((Handler) primary).post(runnable);
        }
    }

    /**
     * Copies only one level of cause. The nested ErrorInfo gets null for its own cause, unlike
     * toJson, which recurses.
     */
    public ErrorInfo toErrorInfo() {
        TypedRecord cause = (TypedRecord) extra;
        return new ErrorInfo(count, (String) primary, (String) secondary,
                cause == null ? null : new ErrorInfo(cause.count, (String) cause.primary, (String) cause.secondary, null, null), null
        );
    }

    /**
     * count acts as a user count. The first call starts the thread, a call at 0 with a thread
     * already present wakes waiters on extra, and later calls require the thread to exist.
     * Example: two calls leave count 2 with one thread.
     */
    public Looper acquireLooper() {
        synchronized (extra) {
            if (count == 0) {
                if ((HandlerThread) primary == null) {
                    Trace.log("Starting the looper thread.");
                    primary = new HandlerThread("LooperProvider");
                    ((HandlerThread) primary).start();
                    secondary = new LooperHandler(((HandlerThread) primary).getLooper(), 1);
                    Trace.log("Looper thread started.");
                } else {
                    Trace.log("Resuming the looper thread");
                    extra.notifyAll();
                }
            } else {
                Checks.notNull((HandlerThread) primary, "Invalid state: handlerThread should already been initialized.");
            }
            count++;
            return ((HandlerThread) primary).getLooper();
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", count);
        jSONObject.put("Message", (String) primary);
        jSONObject.put("Domain", (String) secondary);
        TypedRecord cause = (TypedRecord) extra;
        if (cause == null) {
            // A missing cause is written as the string "null", not as JSON null.
            jSONObject.put("Cause", "null");
        } else {
            jSONObject.put("Cause", cause.toJson());
        }
        return jSONObject;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                PlatformDispatcher[] columnArray = (PlatformDispatcher[]) secondary;
                final int width  = count;
                PlatformDispatcher first = columnArray[0];
                if (first == null) {
                    first = columnArray[width + 1];
                }
                Formatter formatter = new Formatter();
                String result;

                try {
                    // Prints one line per index of the reference column, with width + 2 cells
                    // each, shown as row|value or blank when the column or cell is null.
                    for (int i = 0; i < ((Cell[]) first.context).length; i++) {
                        formatter.format("CW %3d:", Integer.valueOf(i));
                        for (int j = 0; j < width + 2; j++) {
                            PlatformDispatcher column = columnArray[j];
                            if (column == null) {
                                formatter.format("    |   ");
                            } else {
                                Cell curSolution = ((Cell[]) column.context)[i];
                                if (curSolution == null) {
                                    formatter.format("    |   ");
                                } else {
                                    formatter.format(" %3d|%3d", (Object) curSolution.row, (Object) curSolution.value);
                                }
                            }
                        }
                        formatter.format("%n", new Object[0]);
                    }
                    result = formatter.toString();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable rethrown) {
                        try {
                            formatter.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw rethrown;
                    }
                }
                formatter.close();
                return result;

            case 1:
                try {
                    // Indents the JSON by two spaces. A JSON failure returns fixed text instead of
                    // throwing.
                    return toJson().toString(2);
                } catch (JSONException exception) {
                    return "Error forming toString output.";
                }

            case 6:
                return "Response{protocol=, code=" + count + ", message=" + ((String) (secondary)) + ", url=" + ((Url) ((Request) (primary)).url) + "}";

            default:
                return super.toString();
        }
    }
}
