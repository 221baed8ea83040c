/*
 * Bundles many unrelated callbacks into one class. The int kind fixed by each constructor decides
 * what the untyped slots target and context hold, and each method casts them to the types it
 * expects. Its roles include a Flutter permission and service handler, an intent dispatcher and
 * request sender for an external app's share SDK, a read-through string cache, a queue drained on
 * the main thread, a row-indexed cell table, a constraint XML reader, and several reply, future
 * and flow adapters. A method used on an instance built for another kind fails with
 * ClassCastException, so callers must pair each method with the constructor that fills the slots
 * it casts. getInstance keeps one shared kind 0 instance and rebinds its context on every call.
 */
package app.ads.launch;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.animation.Animation;

import androidx.core.app.ActivityCompat;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.liuyf.flutter_dingtalk_sdk.ddshare.DDShareActivity;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import messaging.StandardCallCodec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import activity.BaseActivity;
import activity.Item;
import activity.KeyboardEntry;
import adapters.FlowAdapter;
import app.ads.support.Bounds;
import app.ads.support.Cell;
import app.core.DispatchHolder;
import appstate.AppHolder;
import bindings.CallbackAdapter;
import bindings.CallbackHost;
import callbacks.Callback;
import client.Client;
import client.ClientHolder;
import config.TextSource;
import config.TextStore;
import constraints.ConstraintEntry;
import constraints.ConstraintTable;
import constraints.CustomParser;
import ddshare.AuthResponse;
import ddshare.ShareRequest;
import ddshare.ShareResponse;
import disposables.Disposable;
import events.Event;
import flags.PendingFlags;
import futures.CompletedFuture;
import futures.RunState;
import futures.StateHolder;
import helpers.QuickLog;
import helpers.TaskExecutor;
import listeners.Channel;
import listeners.Listener;
import logging.Logs;
import mappers.ResultMapper;
import messaging.MessageSender;
import dart.MessengerHost;
import notify.Notifier;
import orders.FloatListener;
import orders.ShareOrder;
import orders.Snapshot;
import outcome.Result;
import outcome.ResultHandler;
import output.Output;
import pending.MainExecutors;
import pending.PendingResult;
import pending.ResolveTask;
import permissions.PermissionManager;
import platform.PlatformHandler;
import app.bridge.SdkHelper;
import policy.Policy;
import policy.Storage;
import receivers.Receiver;
import registrar.Registrar;
import replies.MethodResult;
import replies.ResultCallback;
import requests.BaseRequest;
import requests.HolderSource;
import requests.Sender;
import scanchannel.ChannelHolder;
import scanner.FailureListener;
import scanner.ScanEvent;
import services.Service;
import signing.ReportUploader;
import sinks.Sink;
import sizing.ResultSink;
import store.StoreHolder;
import tasks.CallableSource;
import tracking.Tracker;
import viewsize.SizeSpec;
import viewsize.SizeState;

public class PlatformDispatcher
    implements FailureListener,
    ResultSink,
    CallableSource,
    AsyncCallable,
    MethodChannel.MethodCallHandler,
    BasicMessageChannel.Reply,
    ResultHandler,
    Sink,
    Service,
    Flow,
    TextSource,
    Receiver,
    Disposable {
  /**
   * Volatile so that, under double-checked locking in getInstance, a thread that sees a non-null
   * reference also sees the fully constructed object.
   */
  public static volatile PlatformDispatcher INSTANCE;
  public static Listener sListener;
  /**
   * Chosen once by the constructor. It selects the branch in onMethodCall and toString, and it
   * tells which types target and context hold.
   */
  public final int kind;
  /**
   * Untyped slot whose type depends on kind: for example a string cache for kind 22, a
   * PermissionManager for kind 18, a Bounds copy for kind 4 or a pending queue for kind 0.
   */
  public Object target;
  /**
   * Second untyped slot paired with target: for example a StoreHolder for kind 22, a Cell array
   * for kind 4, or the reply target for onFailure and replyEmpty.
   */
  public Object context;

  /**
   * Sets only kind and leaves both slots null, so any method that casts a slot must not be called
   * until they are assigned.
   */
  public PlatformDispatcher(int kind, boolean marker) {
    this.kind = kind;
  }

  /**
   * Assigns both slots directly with no setup. The caller chooses objects that match what the
   * kind's methods cast them to.
   */
  public PlatformDispatcher(Object target, int kind, Object context) {
    this.kind = kind;
    this.target = target;
    this.context = context;
  }

  /**
   * Same assignments as the other three-argument constructor, but it takes context first and
   * target second.
   */
  public PlatformDispatcher(Object context, Object target, int kind, boolean skipAssign) {
    this.kind = kind;
    this.context = context;
    this.target = target;
  }

  /**
   * The null check outside the lock avoids synchronizing once the instance exists. The lock plus
   * the second check makes sure only one kind 0 instance is built.
   */
  public static PlatformDispatcher getInstance(Context context) {
    if (INSTANCE == null) {
      synchronized (PlatformDispatcher.class) {
        if (INSTANCE == null) {
          INSTANCE = new PlatformDispatcher(context, 0);
        }
      }
    }
    // Runs on every call, even when the instance already existed, so the most recent caller's
    // Context replaces the stored one. It is not guarded by the lock.
    INSTANCE.context = context;
    return INSTANCE;
  }

  /**
   * Kind 27 starts with an empty HashMap in target and keeps the given object in context.
   */
  public PlatformDispatcher(final com.xiaomi.push.service.p0_2 statsContext) {
    this.kind = 27;
    target = new HashMap<>();
    context = statsContext;
  }

  /**
   * Kind 28 pairs a Client with the process-wide ClientHolder. Every other kind value gets a
   * pending queue that starts draining at once.
   */
  public PlatformDispatcher(Context context, int kind) {
    this.kind = kind;
    switch (kind) {
      case 28:
        {
          target = new Client(context, Policy.DEFAULT);

          ClientHolder holder;
          synchronized (ClientHolder.class) {
            // The holder is created lazily under the class lock and built from the application
            // context, so it outlives any single Activity passed in.
            if (ClientHolder.instance == null) {
              ClientHolder.instance = new ClientHolder(context.getApplicationContext());
            }
            holder = ClientHolder.instance;
          }
          this.context = holder;
          return;
        }
      default:
        {
          ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
          target = queue;
          this.context = context;
          // The seed entry goes in before scheduleDrain because scheduleDrain returns early on an
          // empty queue. Without it no drain would be posted.
          queue.add(new InitialEntry(this));
          scheduleDrain(0L);
          return;
        }
    }
  }

  /**
   * Kind 22: getString uses target as an in-memory cache in front of the store that StoreHolder
   * wraps.
   */
  public PlatformDispatcher(final Context context, String registryId) {
    this.kind = 22;
    target = new ConcurrentHashMap<String, String>();
    this.context = new StoreHolder(context, registryId);
  }

  /**
   * Counts completed segments. For a capacity of 1 or more, the running count resets each time it
   * reaches capacity, so the result is maxSubPackages divided by capacity, rounded down. For
   * example, 7 items at capacity 3 reset after items 3 and 6 and return 2; the seventh item is
   * left over and not counted.
   */
  public static int countSegments(int maxSubPackages, int segmentPayloadCapacity) {
    int segmentIndex = 0;
    int currentSegmentCount = 0;
    for (int i = 0; i < maxSubPackages; i++) {
      currentSegmentCount++;
      if (currentSegmentCount == segmentPayloadCapacity) {
        currentSegmentCount = 0;
        segmentIndex++;
      } else {
        // Reached only when capacity is zero or negative. The count then exceeds capacity on every
        // item, so segmentIndex grows by one per item.
        if (currentSegmentCount > segmentPayloadCapacity) {
          segmentIndex++;
          currentSegmentCount = 1;
        }
      }
    }
    // The count resets on equality, so for a positive capacity it stays below capacity here and
    // nothing is added. For capacity 0 or less this adds one more, so the result is maxSubPackages
    // + 1, and 1 when maxSubPackages is 0.
    if (currentSegmentCount + 1 > segmentPayloadCapacity) {
      segmentIndex++;
    }
    return segmentIndex;
  }

  // 接收到钉钉客户端发送到第三方的请求Intent
  public static void dispatchIntent(Intent intent, DDShareActivity activity) {
    // An intent without a non-empty source package extra is rejected with a log line. The
    // command-type extra is read only when that package is present.
    String messageAppPackage = intent.getStringExtra("android.intent.ding.EX" + "TRA_MESSAGE_APP_PACKAGE_NAME");
    if (messageAppPackage != null && messageAppPackage.length() != 0) {
      // A missing command type defaults to 0, which matches no case, so the intent is ignored
      // without any log.
      int dingCommand = intent.getIntExtra("android.intent.ding.EX" + "TRA_COMMAND_TYPE", 0);
      switch (dingCommand) {
        // Command types 1 and 2 are handled the same way: a ShareResponse is built from all the
        // intent extras and handed to activity.a.
        case 1:
          ShareResponse response = new ShareResponse(intent.getExtras());
          activity.a(response);
          break;
        case 2:
          ShareResponse shareResp = new ShareResponse(intent.getExtras());
          activity.a(shareResp);
          break;
        case 3:
          new ShareRequest(intent.getExtras());
          break;
        case 4:
          new ShareRequest(intent.getExtras());
          break;
        // Command type 100 is the auth reply. Its keys are built by appending a suffix to a shared
        // prefix, such as the error prefix plus "CODE".
        case 100:
          AuthResponse authResponse = new AuthResponse();
          Bundle bundle = intent.getExtras();
          if (bundle != null) {
            String auth = "android.intent.ding.EX" + "TRA_BASEREQ_ERROR_";
            authResponse.errorCode = bundle.getInt(auth + "CODE");
            authResponse.errorString = bundle.getString(auth + "STRING");
            authResponse.transaction = bundle.getString(auth + "TRANSACTION");
          }
          // With no extras bundle, both blocks are skipped and an AuthResponse with only its
          // default field values is still delivered.
          if (bundle != null) {
            String authStr = "android.intent.ding.EX" + "TRA_SEND_AUTH_";
            authResponse.authCode = bundle.getString(authStr + "CODE", null);
            authResponse.authState = bundle.getString(authStr + "STATE", null);
          }
          activity.a(authResponse);
          break;
      }
    } else {
      Log.e("TAG", "invalid argument");
    }
  }

  /**
   * target must be a Messenger. Message.obtain takes a message from the system pool, arg1 is
   * always 1, and RemoteException reaches the caller if the remote side is gone.
   */
  public void sendMessage(int what, Bundle data, Messenger replyTo) throws RemoteException {
    Message msg = Message.obtain();
    msg.what = what;
    msg.arg1 = 1;
    msg.setData(data);
    msg.replyTo = replyTo;
    ((Messenger)target).send(msg);
  }

  @Override
  public void onFailure(Exception e) {
    ArrayList<Object> errorList = QuickLog.describe(e);
    ((PlatformDispatcher)context).reply(errorList);
  }

  @Override
  public Result sendShareOrder(final String templateId) {
    final FloatListener floatListener = Snapshot.snapshot;
    Snapshot currentSnapshot = AppHolder.shared.snapshot;
    new ShareOrder((Context) context, (String) target, templateId, null).dispatch();
    return Result.SUCCESS;
  }

  @Override
  public PendingResult requestFuture() {
    PendingResult source = ((Client)target).connect();
    ResultMapper mapper = new ResultMapper(this, 21);
    TaskExecutor executor = MainExecutors.main;
    PendingResult mapped = new PendingResult();
    ResolveTask resolveTask = new ResolveTask(executor, mapper, mapped, 1);
    // The callback is queued before flushIfComplete so that, if the source already finished, the
    // flush still runs the newly queued task. Otherwise the mapped result would never complete.
    source.callbacks.enqueue(resolveTask);
    source.flushIfComplete();
    return mapped;
  }

  @Override
  public ListenableFuture call() throws Exception {
    int stateVersion = StateHolder.version;
    if (((StateHolder)target).compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
      return ((AsyncCallable)context).call();
    } else {
      CompletedFuture completedFuture = CompletedFuture.EMPTY;
      if (completedFuture != null) {
        return completedFuture;
      } else {
        return new CompletedFuture();
      }
    }
  }

  @Override
  public void reply(Object event) {
    ByteBuffer message =
        ((MessageCodec)
                ((BinaryCodec)
                        ((MultiModeHolder) context).second)
                    .codec)
            .encodeMessage(event);
    ((MessageSender)target).send(message);
  }

  @Override
  public void onTransaction(Registrar registrar) {
    Output registrarWrapper = (Output) context;
    registrar.register((BaseActivity)target, registrarWrapper);
  }

  @Override
  public void replyEmpty() {
    ArrayList<Object> event = ((ArrayList<Object>) target);
    event.add(0, null);
    ((PlatformDispatcher)context).reply(event);
  }

  @Override
  public String getString(String key, final String defaultValue) {
    ConcurrentHashMap<String, String> cache = ((ConcurrentHashMap<String, String>) target);
    String value = cache.get(key);
    if (value != null) {
      return value;
    } else {
      StoreHolder holder = ((StoreHolder) context);
      value = ((TextStore) holder.store).lookup(key);
      if (value == null) {
        return null;
      } else {
        cache.put(key, value);
        return value;
      }
    }
  }

  /**
   * Looks at the head entry without removing it. A new drain is posted only when that entry
   * reports ready, and an empty queue gives null and schedules nothing.
   */
  public void onTick(long inMillis) {
    PendingEntry entry =
        (PendingEntry)
            ((ConcurrentLinkedQueue) target).peek();
    if (entry != null && entry.isReady()) {
      scheduleDrain(inMillis);
    }
  }

  /**
   * Posts a DrainTask for this queue to the main thread handler after delayMillis, wrapped in a
   * ScheduledTask. Nothing is posted while the queue is empty.
   */
  public void scheduleDrain(long delayMillis) {
    if (((ConcurrentLinkedQueue)target).isEmpty()) {
      return;
    }
    DrainTask runnable = new DrainTask(this);
    MainHandlerHolder holder = MainThreads.main;
    holder.handler.postDelayed(new ScheduledTask(holder, 0, runnable), delayMillis);
  }

  /**
   * Gets a signature digest of the fixed external package from ReportUploader and compares it with
   * the stored expected value. TextUtils.equals returns false when the digest is null.
   */
  public boolean isSignatureValid(Activity context) {
    String digest = ReportUploader.signatureOf(context, "com.alibaba.android.rimet");
    String expectedString = "d2cef93010963d9273440efe6a05dd8d";
    return TextUtils.equals(expectedString, digest);
  }

  @Override
  public void onResultPoints(List resultPoints) {
    // Intermediate result points are not reported.
  }

  /**
   * context holds a Cell array indexed by row minus minId. The row must map inside the array,
   * because the direct lookup has no bounds check.
   */
  public Cell findNearestEntry(int imageRow) {
    Cell entry = ((Cell[]) context)[toLocalIndex(imageRow)];
    if (entry != null) {
      return entry;
    }
    // Look up to four slots away on either side.
    for (int i = 1; i < 5; i++) {
      if (toLocalIndex(imageRow) - i >= 0 && ((Cell[]) context)[toLocalIndex(imageRow) - i] != null) {
        return ((Cell[]) context)[toLocalIndex(imageRow) - i];
      } else if (toLocalIndex(imageRow) + i < ((Cell[]) context).length && ((Cell[]) context)[toLocalIndex(imageRow) + i] != null) {
        return ((Cell[]) context)[toLocalIndex(imageRow) + i];
      }
    }
    return null;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    FlowAdapter adapter = new FlowAdapter(collector, (CoroutineScope) context, 2);
    Object outcome = ((Flow)target).collect(adapter, continuation);
    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return Unit.INSTANCE;
  }

  /**
   * Returns 0 when the package is missing or fails the signature check. Otherwise it reads an int
   * from the app's manifest metadata, where a missing key also gives 0 through Bundle.getInt.
   */
  public int getSdkVersion(Activity activity) {
    if (!isAppInstalled(activity)) {
      Log.e("DDShareApiV2", "open dd app failed, not installed or signature check failed");
      return 0;
    } else {
      try {
        Context context = activity;
        String packageName = "com.alibaba.android.rimet";
        ApplicationInfo info =
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        Bundle bundle = info.metaData;
        if (bundle != null) {
          return bundle.getInt("android.intent.ding.SHARE_SDK_KEY");
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
      return 0;
    }
  }

  @Override
  public void onQrScanned(ScanEvent event) {
    com.google.zxing.Result result = event.result;
    BarcodeFormat type = result.getBarcodeFormat();

    List<BarcodeFormat> types = ((List<BarcodeFormat>) target);
    if (types.isEmpty() || types.contains(type)) {
      Map args =
          kotlin.collections.MapsKt.mapOf(
              new Pair("code", result.getText()),
              new Pair("type", type.name()),
              new Pair("rawBytes", result.getRawBytes()));
      ChannelHolder holder = ((ChannelHolder) context);
      holder.channel.invokeMethod("onRecognizeQR", args, null);
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (kind) {
      case 8:
        // With no pending intents, every call is answered with the last cached map, whatever the
        // method name. This map starts as the empty HashMap made by the constructor.
        if (((HolderSource) context).pendingIntents == null) {
          ((MethodResult) result).success((Map) target);
        } else {
          String name = call.method;
          switch (name) {
            case "getKeyboardState":
              try {
                // Reads the first pending item as a KeyboardEntry and caches an unmodifiable view
                // of its state. Later calls made with no pending intents answer with this last
                // state.
                KeyboardEntry data =
                    (KeyboardEntry)
                        ((Item[]) ((PendingIntents) ((HolderSource) context).pendingIntents).items)[0];
                target = Collections.unmodifiableMap(data.state);
              } catch (IllegalStateException e) {
                String message = e.getMessage();
                ((MethodResult) result).error("error", message, null);
                break;
              }

              ((MethodResult) result).success((Map) target);
              break;
            default:
              ((MethodResult) result).notImplemented();
          }
        }
        return;
      default:
        switch (call.method) {
          case "requestPermissions":
            {
              List<Integer> permissions = (List<Integer>) call.arguments;
              ResultCallback callback = new ResultCallback((MethodResult) result, 1);
              // Only one batch may run at a time: a non-zero pendingCount means an earlier request
              // is still waiting for its answers.
              if (((PermissionManager)target).pendingCount > 0) {
                ((MethodResult) result)
                    .error(
                        "PermissionHandler.PermissionManager",
                        "A request for permissions is already running, please wait for it to finish before "
                            + "doing another request (note that you can request multiple permissions at the same "
                            + "time).",
                        null);
                return;
              } else if (((PermissionManager)target).activity == null) {
                Log.d("permissions_handler", "Unable to detect current Activity.");
                ((MethodResult) result)
                    .error(
                        "PermissionHandler.PermissionManager",
                        "Unable to detect current Android Activity.",
                        null);
                return;
              }
              ((PermissionManager)target).pendingCallback = callback;
              ((PermissionManager)target).results = new HashMap<>();
              ((PermissionManager)target).pendingCount = 0;

              List<String> permissionGroups = new ArrayList<>();
              for (Integer permission : permissions) {
                int permissionStatus = ((PermissionManager)target).checkStatus(permission);
                // Status 1 is recorded directly. The containsKey check keeps the first result when
                // the same id appears twice in the list.
                if (permissionStatus == 1) {
                  if (!((PermissionManager)target).results.containsKey(permission)) {
                    ((PermissionManager)target).results.put(permission, 1);
                  }
                } else {
                  List<String> manifestPermissions =
                      QuickLog.getManifestPermissions(permission, ((PermissionManager)target).activity);
                  if (manifestPermissions == null || manifestPermissions.isEmpty()) {
                    if (!((PermissionManager)target).results.containsKey(permission)) {
                      ((PermissionManager)target).results.put(permission, 0);

                      // Ids with no manifest entries are answered without a prompt. Id 22 below
                      // Android R gets 2 and every other id gets 0, which overwrites the 0 put
                      // just before.
                      if (permission == 22
                          && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        ((PermissionManager)target).results.put(permission, 2);
                      } else {
                        ((PermissionManager)target).results.put(permission, 0);
                      }
                    }
                  } else if (permission == 16) {
                    ((PermissionManager)target)
                        .launch(
                            209,
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                  } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                      && permission == 22)) {
                    ((PermissionManager)target)
                        .launch(
                            210,
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                  } else if (permission == 23) {
                    ((PermissionManager)target)
                        .launch(
                            211,
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                  } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                      && permission == 24)) {
                    ((PermissionManager)target)
                        .launch(
                            212,
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                  } else if (permission == 27) {
                    ((PermissionManager)target)
                        .launch(
                            213,
                            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                  } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                      && permission == 34)) {
                    ((PermissionManager)target)
                        .launch(
                            214,
                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                  } else if (permission == 37 || permission == 0) {
                    // Ids 37 and 0 request both calendar permissions and add 2 to pendingCount.
                    // When needsCalendar is false they are answered with 0 instead.
                    if (((PermissionManager)target).needsCalendar()) {
                      // Always add both permissions at once
                      permissionGroups.add(Manifest.permission.WRITE_CALENDAR);
                      permissionGroups.add(Manifest.permission.READ_CALENDAR);
                      ((PermissionManager)target).pendingCount += 2;
                    } else {
                      ((PermissionManager)target).results.put(permission, 0);
                    }
                  } else {
                    // Any other id adds all of its manifest permission names, and pendingCount
                    // grows by that number.
                    permissionGroups.addAll(manifestPermissions);
                    ((PermissionManager)target).pendingCount += manifestPermissions.size();
                  }
                }
              }

              // All collected names go to the system in one dialog batch under request code 24.
              // The answers come back through the activity's permission result callback, not
              // through this method.
              if (permissionGroups.size() > 0) {
                String[] permissionsArray = new String[permissionGroups.size()];
                permissionsArray = permissionGroups.toArray(permissionsArray);

                ActivityCompat.requestPermissions(
                    ((PermissionManager)target).activity, permissionsArray, 24);
              }

              // When nothing is waiting, for example when every id was already granted, the map is
              // sent at once, so a request with no dialog still completes.
              if (((PermissionManager)target).pendingCallback != null
                  && ((PermissionManager)target).pendingCount == 0) {
                ((PermissionManager)target).pendingCallback.result.success(((PermissionManager)target).results);
              }
              break;
            }
          case "checkServiceStatus":
            {
              // The argument is parsed through toString, so a non-numeric value throws
              // NumberFormatException. Ids not handled below keep the default status of 2.
              int serviceKey = Integer.parseInt(call.arguments.toString());
              Context appContext = (Context) context;
              int serviceStatusValue = 2;
              if (appContext == null) {
                Log.d("permissions_handler", "Context cannot be null.");
                ((MethodResult) result).error(
                    "PermissionHandler.ServiceManager",
                    "Android context cannot be null.",
                    null);
                return;
              }
              switch (serviceKey) {
                // Location ids 3, 4 and 5 give 1 when location is on and 0 otherwise. Before
                // Android P the secure LOCATION_MODE setting is read, and a missing setting leaves
                // the result at 0.
                case 3:
                case 4:
                case 5:
                  {
                    boolean enabled = false;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                      LocationManager locationManager =
                          appContext.getSystemService(LocationManager.class);

                      if (locationManager != null) {
                        enabled = locationManager.isLocationEnabled();
                      }
                    } else {
                      try {
                        int locationMode =
                            Settings.Secure.getInt(
                                appContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
                        enabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
                      } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                      }
                    }

                    serviceStatusValue = enabled ? 1 : 0;
                    break;
                  }
                case 21:
                  {
                    BluetoothAdapter bluetoothAdapter =
                        ((BluetoothManager)
                                appContext.getSystemService(Context.BLUETOOTH_SERVICE))
                            .getAdapter();
                    serviceStatusValue = bluetoothAdapter.isEnabled() ? 1 : 0;
                    break;
                  }
                // Phone status is 2 without telephony hardware, without a phone type, or when no
                // activity handles ACTION_CALL for a sample tel: URI. When calling is possible, a
                // ready SIM gives 1 and any other SIM state gives 0.
                case 8:
                  {
                    PackageManager manager = appContext.getPackageManager();
                    if (!manager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                      serviceStatusValue = 2;
                      break;
                    }
                    TelephonyManager telephonyManager =
                        (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null == telephonyManager
                        || telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                      serviceStatusValue = 2;
                    } else {
                      String phoneNumber = "123123";
                      List<ResolveInfo> currentListInfo;
                      // From Android 13 the query takes flags from PendingFlags. Older versions
                      // pass 0.
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        currentListInfo =
                            manager.queryIntentActivities(
                                new Intent(
                                    Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)),
                                PendingFlags.immutableFlags());
                      } else {
                        currentListInfo =
                            manager.queryIntentActivities(
                                new Intent(
                                    Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)),
                                0);
                      }
                      if (currentListInfo.isEmpty()) {
                        serviceStatusValue = 2;
                      } else {
                        //Permission check against sim card
                        int simState = telephonyManager.getSimState();
                        if (simState != TelephonyManager.SIM_STATE_READY) {
                          serviceStatusValue = 0;
                        } else {
                          serviceStatusValue = 1;
                        }
                      }
                    }
                    break;
                  }
                // Id 16 is always reported as enabled.
                case 16:
                  serviceStatusValue = 1;
                  break;
              }
              ((MethodResult) result).success(serviceStatusValue);
            }
            break;
          case "openAppSettings":
            // Needs a Context in the context slot. The intent opens this package's app-details
            // settings screen.
            if (((Context) context) == null) {
              Log.d("permissions_handler", "Context cannot be null.");
              ((MethodResult) result)
                  .error(
                      "PermissionHandler.AppSettingsManager",
                      "Android context cannot be null.",
                      null);
              return;
            }

            try {
              Intent intent = new Intent();
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.addCategory(Intent.CATEGORY_DEFAULT);
              intent.setData(Uri.parse("package:" + ((Context) context).getPackageName()));
              // NEW_TASK is needed to start an activity from a non-Activity context. NO_HISTORY
              // and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the
              // recents list.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
              intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
              ((Context) context).startActivity(intent);

              ((MethodResult) result).success(true);
            } catch (Exception ex) {
              ((MethodResult) result).success(false);
            }
            break;
          case "checkPermissionStatus":
            {
              // Returns the manager's status code for the parsed id.
              int status = ((PermissionManager)target).checkStatus(Integer.parseInt(call.arguments.toString()));
              ((MethodResult) result).success(status);
              break;
            }
          case "shouldShowRequestPermissionRationale":
            {
              // Returns false when the id has no manifest mapping (null) or none of its
              // permissions are declared (empty). Otherwise only the first manifest permission
              // name is asked about.
              int permission = Integer.parseInt(call.arguments.toString());
              if (((PermissionManager)target).activity == null) {
                Log.d("permissions_handler", "Unable to detect current Activity.");
                ((MethodResult) result)
                    .error(
                        "PermissionHandler.PermissionManager",
                        "Unable to detect current Android Activity.",
                        null);
                return;
              }

              List<String> manifestNames =
                  QuickLog.getManifestPermissions(
                      permission, ((PermissionManager)target).activity);
              if (manifestNames == null) {
                // No android specific permissions needed for the provided group
                Logs.log(
                    permission,
                    "No android specific permissions needed for: ",
                    "permissions_handler");

                ((MethodResult) result).success(false);
                return;
              }

              if (manifestNames.isEmpty()) {
                Log.d(
                    "permissions_handler",
                    "No permissions found in manifest for: "
                        + permission
                        + " no need to show request rationale");
                ((MethodResult) result).success(false);
                return;
              }
              Boolean s =
                  ActivityCompat.shouldShowRequestPermissionRationale(
                      ((PermissionManager)target).activity, manifestNames.get(0));
              ((MethodResult) result).success(s);
              break;
            }

          default:
            ((MethodResult) result).notImplemented();
        }
        return;
    }
  }

  @Override
  public void onSuccess(Object response) {
    List<Object> responseList = (List<Object>) response;
    List<Object> cardList = new ArrayList<>(responseList);
    ((Callback)target).accept(cardList);
    ((ScheduledFuture<?>) context).cancel(true);
  }

  @Override
  public void applyResult(Object result) {
    SizeSpec event = (SizeSpec) result;
    int i = event.width;
    SizeState sizeState = (SizeState)target;
    if (i > 0) {
      sizeState.viewWidth = i;
    }
    int j = event.height;
    if (j > 0) {
      sizeState.viewHeight = j;
    }
    ResultSink sink = (ResultSink) context;
    if (sink != null) {
      sink.applyResult(new int[] {sizeState.viewWidth, sizeState.viewHeight});
    }
  }

  /**
   * Maps an absolute row to an array slot. With minId 10, row 12 becomes slot 2.
   */
  public int toLocalIndex(int i) {
    return i - ((Bounds)target).minId;
  }

  public void clearAll() {
    ((SparseIntArray)target).clear();
  }

  @Override
  public String toString() {
    int as;
    switch (kind) {
      case 4:
        try (Formatter formatter = new Formatter()) {
          as = 0;
          for (Cell m : ((Cell[]) context)) {
            if (m == null) {
              // Empty slots print only their index. Filled ones print index, row and value as
              // "%3d: %3d|%3d", for example "  5:  12|  3".
              formatter.format("%3d:    |   %n", as++);
            } else {
              formatter.format("%3d: %3d|%3d%n", as++, m.row, m.value);
            }
          }
          return formatter.toString();
        }
      case 7:
        return ((AsyncCallable) context).toString();
      case 22:
        return "SecurityResourcesReader{mKey=, encrypt=true}";
      default:
        return super.toString();
    }
  }

  @Override
  public void onSearchError(Throwable th) {
    List<Object> cardList = Collections.unmodifiableList(Collections.emptyList());
    ((Callback)target).accept(cardList);
    ((ScheduledFuture<?>) context).cancel(true);
  }

  /**
   * True only when the fixed package is installed and its signature matches. A missing package or
   * a null lookup gives false.
   */
  public boolean isAppInstalled(Activity activity) {
    try {
      Context context = activity;
      String packageName = "com.alibaba.android.rimet";
      PackageInfo packageInfo =
          context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (packageInfo != null && isSignatureValid(activity)) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
      return false;
    } catch (NullPointerException localNullPointerException) {
      return false;
    }
    return false;
  }

  /**
   * Code 0 runs a ScheduledTask carrying the event's session. Any other code runs a Notifier for
   * that code. Both run on the executor held in context.
   */
  public void dispatchResult(Event result) {
    int resultType = result.code;
    TaskExecutor runnableFactory = (TaskExecutor) context;
    if (resultType == 0) {
      runnableFactory.execute(
          new ScheduledTask((DispatchHolder)target, result.session, 3, false));
    } else {
      runnableFactory.execute(new Notifier(resultType, (DispatchHolder)target));
    }
  }

  /**
   * Looks for the id attribute on the current tag, resolves it to a resource id, parses the
   * constraint elements that follow into a new table, and stores the table in the SparseArray held
   * in this.context.
   */
  public void parseConstraintStates(final Context context, XmlResourceParser parser) {
    ConstraintTable constraintTable = new ConstraintTable();
    String referenceString = null;
    int resId = -1;
    int idCount = parser.getAttributeCount();
    String name;
    String value;
    for (int i = 0; i < idCount; i++) {
      name = parser.getAttributeName(i);
      value = parser.getAttributeValue(i);
      if (name != null && value != null) {
        if ("id".equals(name)) {
          // A value such as "@+id/header" is looked up by the text after the slash, "header",
          // through Resources.getIdentifier.
          if (value.contains("/")) {
            referenceString = value.substring(value.indexOf('/') + 1);
            resId = context.getResources().getIdentifier(referenceString, "id", context.getPackageName());
          } else {
            resId = -1;
          }
          if (resId == -1) {
            // Values with no slash have their first character dropped and the rest parsed as an
            // int, so a non-numeric rest throws NumberFormatException.
            if (value.length() > 1) {
              resId = Integer.parseInt(value.substring(1));
            } else {
              Log.e("ConstraintLayoutStates", "error in parsing id");
            }
          }
          try {
            // Parsing starts from the parser's current event. constraint holds the element being
            // built, and each child tag needs an open one or a RuntimeException naming the line is
            // thrown.
            int eventType = parser.getEventType();
            ConstraintEntry constraint = null;
            parsing:
            while (eventType != XmlPullParser.END_DOCUMENT) {
              switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                  parser.getName();
                  break;
                case XmlPullParser.START_TAG:
                  String tagName = parser.getName();
                  switch (tagName) {
                    case "ConstraintOverride":
                      constraint = ConstraintTable.fromAttributes(
                        context, Xml.asAttributeSet(parser), true);
                      break;
                    case "Guideline":
                      constraint = ConstraintTable.fromAttributes(
                        context, Xml.asAttributeSet(parser), false);
                      // Guidelines are marked on the layout, and barriers get barrier type 1. Both
                      // are otherwise read like a plain Constraint.
                      constraint.layout.isGuideline = true;
                      break;
                    case "Barrier":
                      constraint = ConstraintTable.fromAttributes(
                        context, Xml.asAttributeSet(parser), false);
                      constraint.layout.barrierType = 1;
                      break;
                    case "Constraint":
                      constraint = ConstraintTable.fromAttributes(
                        context, Xml.asAttributeSet(parser), false);
                      break;
                    case "PropertySet":
                      if (constraint == null) {
                        throw new RuntimeException(
                          "XML parser error must be within a Constraint " + parser.getLineNumber());
                      }
                      constraint.propertySet.load(context, Xml.asAttributeSet(parser));
                      break;
                    case "Motion":
                      if (constraint == null) {
                        throw new RuntimeException(
                          "XML parser error must be within a Constraint " + parser.getLineNumber());
                      }
                      constraint.motion.load(context, Xml.asAttributeSet(parser));
                      break;
                    case "CustomAttribute":
                    case "CustomMethod":
                      if (constraint == null) {
                        throw new RuntimeException(
                          "XML parser error must be within a Constraint " + parser.getLineNumber());
                      }
                      CustomParser.parse(
                        context, parser, constraint.customAttributes);
                      break;
                    case "Transform":
                      if (constraint == null) {
                        throw new RuntimeException(
                          "XML parser error must be within a Constraint " + parser.getLineNumber());
                      }
                      constraint.transform.load(context, Xml.asAttributeSet(parser));
                      break;
                    case "Layout":
                      if (constraint == null) {
                        throw new RuntimeException(
                          "XML parser error must be within a Constraint " + parser.getLineNumber());
                      }
                      constraint.layout.load(context, Xml.asAttributeSet(parser));
                      break;
                  }
                  break;
                case XmlPullParser.END_TAG:
                  // End tags are compared in lower case. Closing a guideline, constraint or
                  // constraintoverride stores the element under its id and clears constraint for
                  // the next one.
                  name = parser.getName().toLowerCase(Locale.ROOT);
                  switch (name) {
                    case "guideline":
                    case "constraint":
                    case "constraintoverride":
                      constraintTable.constraints.put(constraint.id, constraint);
                      constraint = null;
                      break;
                    case "constraintset":
                      // The closing tag of the set ends parsing
                      break parsing;
                  }
                  break;
              }

              eventType = parser.next();
            }
          } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
          } catch (IOException iOException) {
            iOException.printStackTrace();
          }
          ((SparseArray<ConstraintTable>) this.context).put(resId, constraintTable);
          // Stops after the first id attribute, so the rest of the attributes are not checked.
          break;
        }
      }
    }
  }

  /**
   * Checks in order: the app's SDK version must reach a fixed minimum and the request's own
   * minimum, the signature must match, and checkArgs must pass. A failed check logs the reason and
   * returns false.
   */
  public boolean sendRequest(BaseRequest baseRequest) {
    Activity activity = (Activity)target;
    if (getSdkVersion(activity) < 20151201) {
      Log.e("DDShareApiV2", "sendReq failed for dd not supported baseRequest");
      return false;
    }

    if (baseRequest.getMinSupportVersion() > getSdkVersion(activity)) {
      Log.e(
          "DDShareApiV2",
          "sendReq failed for dd not supported baseRequest,minSupportVersion:"
              + baseRequest.getMinSupportVersion()
              + ",dingtalkSupportSdkVersion:"
              + getSdkVersion(activity));
      return false;
    }

    if (!isSignatureValid(activity)) {
      Log.e("DDShareApiV2", "sendReq failed for dd app signature check failed");
      return false;
    }

    if (!baseRequest.checkArgs()) {
      Log.e("DDShareApiV2", "sendReq checkArgs fail");
      return false;
    }
    // The request fills the bundle after prepare. context must hold the string that Sender.send
    // takes with the bundle.
    Bundle data = new Bundle();
    baseRequest.prepare(activity);
    baseRequest.fillBundle(data);
    // Scene 100 goes through the auth deep link. Every other scene uses the forward deep link.
    if (baseRequest.getScene() == 100) {
      if (activity != null) {
        return Sender.send(
            activity,
            ((String)context),
            data,
            new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("dingtalk://qr.dingtalk.com/im/send_auth.html")));
      }
      Log.e("DDMessageAct", "send fail, invalid arguments");
      return false;
    } else {
      if (activity != null) {
        return Sender.send(
            activity,
            ((String)context),
            data,
            new Intent(
                Intent.ACTION_VIEW, Uri.parse("dingtalk://qr.dingtalk.com/im/forward.html")));
      }
      Log.e("DDMessageAct", "send fail, invalid arguments");
      return false;
    }
  }

  /**
   * Kind 11 sets a CallbackAdapter on the host, so callbacks from the host are routed back into
   * this dispatcher.
   */
  public PlatformDispatcher(Channel channel, CallbackHost host) {
    this.kind = 11;
    target = channel;
    this.context = host;
    host.callback = new CallbackAdapter(this, 7);
  }

  /**
   * Kind 18 is the permission handler: onMethodCall's default branch uses the PermissionManager in
   * target and the Context in context.
   */
  public PlatformDispatcher(Context context, SdkHelper sdkHelper, PermissionManager permissionManager, Tracker tracker) {
    this.kind = 18;
    this.context = context;
    target = permissionManager;
  }

  /**
   * Kind 8 starts with an empty map that onMethodCall returns until a keyboard state is read.
   */
  public PlatformDispatcher(HolderSource holderSource) {
    this.kind = 8;
    this.context = holderSource;
    target = new HashMap<>();
  }

  /**
   * Kind 4 keeps its own copy of the bounds and one slot per id from minId to maxId. For example,
   * ids 10 to 14 give 5 slots.
   */
  public PlatformDispatcher(Bounds config) {
    this.kind = 4;
    target = new Bounds(config);
    this.context = new Cell[config.maxId - config.minId + 1];
  }

  public PlatformDispatcher(Animation animation) {
    this.kind = 1;
    target = animation;
    this.context = null;
  }

  /**
   * Kind 1 wraps the single animator in a new AnimatorSet held in context, and target stays null.
   */
  public PlatformDispatcher(Animator animator) {
    this.kind = 1;
    target = null;
    AnimatorSet set = new AnimatorSet();
    this.context = set;
    set.play(animator);
  }

  /**
   * Kind 9 opens the platform-views method channel with the standard call codec and sends its
   * calls to a PlatformHandler bound to this dispatcher. context stays null.
   */
  public PlatformDispatcher(MessengerHost messenger) {
    this.kind = 9;
    PlatformHandler handler = new PlatformHandler(this, 7);
    MethodChannel channel =
        new MethodChannel(messenger, "flutter/platform_views", StandardCallCodec.INSTANCE, null);
    target = channel;
    channel.setMethodCallHandler(handler);
  }

  /**
   * Kind 24 pairs an empty SparseIntArray with the default Storage. Any other kind gets two empty
   * SparseIntArrays, and clearAll empties only the one in target.
   */
  public PlatformDispatcher(int kind) {
    this.kind = kind;
    switch (kind) {
      case 24:
        {
          Storage storage = Storage.DEFAULT;
          target = new SparseIntArray();
          this.context = storage;
          return;
        }
      default:
        target = new SparseIntArray();
        this.context = new SparseIntArray();
        return;
    }
  }
}
