/*
 * Gathers implementations of many small interfaces in one class, and the int type field decides
 * which value create and createCollection return. The static helpers do four jobs: they match a
 * dotted label sequence against a sorted, newline-separated byte table; they build a straight-line
 * Path; they fetch a CookieManager; and they turn an overlay payload into an Intent. launchIntent
 * then opens that Intent either as a URI or as an activity and reports the outcome to an optional
 * listener and callback. Instance methods build a download confirmation dialog with an embedded
 * WebView, create SQLite open helpers from a config, compare local and remote module versions, and
 * give fixed answers to several device queries.
 */
package app.ads.launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Path;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.z7_2;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import adconfig.AdFlags;
import adlog.AdLogger;
import adsinternal.AdServices;
import adutil.ScreenStateTracker;
import bytes.ByteSequence;
import callbacks.CompletionCallback;
import callbacks.ValueCallback;
import download.ConfirmWebViewClient;
import download.DownloadConfirmDialog;
import factories.InstanceFactory;
import functions.Mapper;
import holders.HelperConfig;
import modules.ModuleVersions;
import modules.VersionPolicy;
import overlay.LaunchCallback;
import overlay.LaunchListener;
import overlay.OverlayData;
import pool.Resetter;
import registry.CollectionFactory;
import registry.FlagList;
import sqlite.OpenHelper;
import sqlite.OpenHelperCallback;
import sqlite.OpenHelperFactory;
import sqliteimpl.FrameworkOpenHelper;
import suppliers.DefaultValue;
import suppliers.ValueSupplier;
import text.Encodings;
import values.ValueHolder;

public class AdActionHelper implements Resetter,DownloadConfirmListener,Mapper,OpenHelperFactory,ValueCallback,DeviceCompat,InstanceFactory,VersionPolicy,ValueSupplier,CompletionCallback,CollectionFactory{
    /**
     * Set once by the constructor; only create and createCollection read it, each switching on its
     * value to choose what to return.
     */
    public final int type;
    public AdActionHelper(int type) {
        this.type = type;
    }
    public static volatile AdActionHelper sharedInstance;
    /**
     * Each preset type matches a branch of create: 26 gives a Boolean flag, 27 a String, 28 an
     * int, and 29 falls into the default branch, which gives a Long.
     */
    public static final AdActionHelper booleanFactory = new AdActionHelper(26);
    public static final AdActionHelper stringFactory = new AdActionHelper(27);
    public static final AdActionHelper intFactory = new AdActionHelper(28);
    public static final AdActionHelper longFactory = new AdActionHelper(29);

    // Binary search over sorted, newline-separated entries for the labels joined with '.'
    public static final String binarySearchLabels(ByteSequence entries, ByteSequence[] labels, int labelIndex) {
        int low = 0;
        int high = entries.size();
        while (low < high) {
            int mid = (low + high) / 2;
            // mid may land inside an entry, so this walks back to the newline before it; if mid
            // reaches -1, start becomes 0, so the first entry needs no leading newline.
            while (mid > -1 && entries.getByte(mid) != '\n') {
                mid--;
            }
            int start = mid + 1;
            int end = 1;
            // end starts at 1, so each entry is taken to be at least one byte long, and every
            // entry, the last included, must be followed by '\n' for this scan to stop.
            while (entries.getByte(start + end) != '\n') {
                end++;
            }
            int entryEnd = start + end;
            int entryLength = entryEnd - start;

            int currentLabel = labelIndex;
            int labelByte = 0;
            int compared = 0;
            boolean expectDot = false;
            int result;
            // Compares the joined labels with the entry byte by byte and inserts a '.' between
            // labels without building the joined string. For labels ["b","c"] against entry "b.c":
            // 'b' matches, the first label runs out, '.' matches, 'c' matches, compared reaches 3,
            // and result is 0.
            while (true) {
                int expected;
                if (expectDot) {
                    expected = '.';
                    expectDot = false;
                } else {
                    expected = labels[currentLabel].getByte(labelByte) & 0xff;
                }
                result = expected - (entries.getByte(start + compared) & 0xff);
                if (result != 0) {
                    break;
                }
                compared++;
                labelByte++;
                if (compared == entryLength) {
                    break;
                }
                if (labels[currentLabel].size() != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                // Set to -1 because the dot step also increments labelByte, so the next real label
                // byte is read from index 0.
                labelByte = -1;
            }
            // A positive difference means the labels sort after this entry, so the search
            // continues past entryEnd.
            if (result >= 0) {
                if (result > 0) {
                    low = entryEnd + 1;
                    continue;
                }
                int entryBytesLeft = entryLength - compared;
                int labelBytesLeft = labels[currentLabel].size() - labelByte;
                for (int i = currentLabel + 1; i < labels.length; i++) {
                    labelBytesLeft += labels[i].size();
                }
                // Both matched as far as they were compared, so the remaining lengths decide.
                // Equal lengths mean an exact match. More label bytes left means the labels sort
                // after the entry. Fewer, as with label "b" against entry "b.c" (0 left against
                // 2), means they sort before, and the code falls through to high = mid.
                if (labelBytesLeft >= entryBytesLeft) {
                    if (labelBytesLeft <= entryBytesLeft) {
                        return entries.substring(start, entryLength + start).decode(Encodings.DEFAULT);
                    }
                    low = entryEnd + 1;
                    continue;
                }
            }
            // A negative difference, or labels that are a shorter prefix of the entry, narrows the
            // search to bytes before this entry's line.
            high = mid;
        }
        return null;
    }

    /**
     * Returns a new Path holding a single segment from (startX, startY) to (stopX, stopY).
     */
    public static Path createLinePath(float startX, float startY, float stopX, float stopY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        return path;
    }

    /**
     * Returns null instead of throwing; any failure from CookieManager.getInstance is logged and
     * passed to the exception reporter first.
     */
    public static CookieManager getCookieManager() {
        AdServices services = AdServices.INSTANCE;
        int uid = android.os.Process.myUid();
        // Root and system processes get no CookieManager
        if (uid == 0 || uid == android.os.Process.SYSTEM_UID) {
            return null;
        }
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            AdLogger.error("Failed to obtain CookieManager.", th);
            services.exceptionReporter.report("ApiLevelUtil.getCookieManager", th);
            return null;
        }
    }
    /**
     * "phone" is the telephony service name; the result is cast straight to TelephonyManager.
     */
    public int getNetworkType(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    /**
     * Returns false when there is no data, no URL, or a component name that cannot be parsed.
     * Otherwise it builds a VIEW intent and hands it to launchIntent, whose result it returns.
     */
    public static final boolean launchFromOpenGmsg(Context context, OverlayData overlayData, LaunchListener listener, LaunchCallback callback, fl rx,String placementId) {
        int flags;
        if (overlayData == null) {
            AdLogger.warn("No intent data for launcher overlay.");
            return false;
        }
        z7_2.a(context);
        Intent intent = overlayData.intent;
        // A ready-made intent in the overlay data is used unchanged, skipping every field-based
        // step below.
        if (intent != null) {
            return launchIntent(context, overlayData.intent, listener, callback, overlayData.openAsUri, rx,placementId);
        }
        Intent viewIntent = new Intent();
        if (TextUtils.isEmpty(overlayData.url)) {
            AdLogger.warn("Open GMSG did not contain a URL.");
            return false;
        }
        // setData clears any type, so setDataAndType is needed when a MIME type is given.
        if (TextUtils.isEmpty(overlayData.mimeType)) {
            viewIntent.setData(Uri.parse(overlayData.url));
        } else {
            viewIntent.setDataAndType(Uri.parse(overlayData.url), overlayData.mimeType);
        }
        viewIntent.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(overlayData.packageName)) {
            viewIntent.setPackage(overlayData.packageName);
        }
        if (!TextUtils.isEmpty(overlayData.componentName)) {
            // The limit of 2 splits only at the first '/', so "a.b/c.D" yields package "a.b" and
            // class "c.D"; a value with no '/' aborts the launch.
            String[] split = overlayData.componentName.split("/", 2);
            if (split.length < 2) {
                AdLogger.warn("Could not parse component name from open GMSG: " + overlayData.componentName);
                return false;
            }
            viewIntent.setClassName(split[0], split[1]);
        }
        // Unparseable flags fall back to 0, and addFlags(0) leaves the intent's flags unchanged.
        if (!TextUtils.isEmpty(overlayData.flags)) {
            try {
                flags = Integer.parseInt(overlayData.flags);
            } catch (NumberFormatException unused) {
                AdLogger.warn("Could not parse intent flags.");
                flags = 0;
            }
            viewIntent.addFlags(flags);
        }
        // The r4 flag wins over the q4 flag, so prepareIntent is skipped whenever it is on.
        if (((Boolean) AdFlags.INSTANCE.reader.get(z7_2.r4)).booleanValue()) {
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            if (((Boolean) AdFlags.INSTANCE.reader.get(z7_2.q4)).booleanValue()) {
                AdServices.INSTANCE.util.prepareIntent(context, viewIntent);
            }
        }
        return launchIntent(context, viewIntent, listener, callback, overlayData.openAsUri, rx,placementId);
    }
    /**
     * Reports through listener and callback, both optional. The URI path returns true only for
     * result code 5; the activity path returns true unless no activity handles the intent.
     */
    public static final boolean launchIntent(Context context, Intent intent, LaunchListener listener, LaunchCallback callback, boolean openAsUri, fl responseInfo,String placementId) {
        if (openAsUri) {
            int result;
            try {
                result = AdServices.INSTANCE.util.openUri(context, intent.getData());
                if (listener != null) {
                    listener.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                AdLogger.warn(e.getMessage());
                // Code 6 goes to the callback as the result, and the listener is not notified
                // because the exception skipped that call.
                result = 6;
            }
            if (callback != null) {
                callback.onResult(result);
            }
            return result == 5;
        }
        try {
            String valueOf = String.valueOf(intent.toURI());
            AdLogger.log(valueOf.length() != 0 ? "Launching an intent: ".concat(valueOf) : new String("Launching an intent: "));
            // With the Fc flag on, the response info and placement id travel with the start
            // request; otherwise only the intent is passed.
            if (((Boolean) AdFlags.INSTANCE.reader.get(z7_2.Fc)).booleanValue()) {
                ScreenStateTracker.startActivityWithInfo(context, intent, responseInfo,placementId);
            } else {
                ScreenStateTracker.startActivity(context, intent);
            }
            if (listener != null) {
                listener.onLaunched();
            }
            if (callback != null) {
                callback.onIntentLaunched(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            AdLogger.warn(e.getMessage());
            if (callback != null) {
                callback.onIntentLaunched(false);
            }
            return false;
        }
    }
    /**
     * Each config field is cast to the type FrameworkOpenHelper needs, so a config holding other
     * types throws ClassCastException here.
     */
    @Override
    public OpenHelper createOpenHelper(HelperConfig config) {
        boolean flag = config.flag;
        String name = (String) config.name;
        Context context = (Context) config.context;
        OpenHelperCallback callback = (OpenHelperCallback) config.callback;
        return new FrameworkOpenHelper(context, name, callback, flag);
    }

    /**
     * Builds and shows a dialog for each call. The dialog itself listens for clicks on the close,
     * action and confirm views, and its WebView loads through a ConfirmWebViewClient tied to the
     * dialog.
     */
    @Override
    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
        Log.d("DownloadConfirmHelper", "scenes:"+scenes+" info url:"+infoUrl);
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity,2131755186);
        // State fields are filled before the content view is set, so they are in place before any
        // view is wired to the dialog.
        dialog.completed = false;
        dialog.activity = activity;
        dialog.callback = downloadConfirmCallBack;
        dialog.url = infoUrl;
        int orientation = activity.getResources().getConfiguration().orientation;
        dialog.orientation = orientation;
        // Android only accepts FEATURE_NO_TITLE before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(2131427362);
        // Views are looked up after setContentView; the code does not check for null, so the
        // layout must contain every id used.
        View findViewById = dialog.findViewById(2131230894);
        // Any other orientation keeps the layout's default background.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById.setBackgroundResource(2131165300);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById.setBackgroundResource(2131165299);
        }
        ImageView imageView = (ImageView)dialog.findViewById(2131230888);
        dialog.closeButton = imageView;
        imageView.setOnClickListener(dialog);
        Button button = (Button)dialog.findViewById(2131230893);
        dialog.actionButton = button;
        button.setOnClickListener(dialog);
        Button confirmButton = (Button)dialog.findViewById(2131230889);
        dialog.confirmButton = confirmButton;
        confirmButton.setOnClickListener(dialog);
        dialog.progressBar = (ProgressBar)dialog.findViewById(2131230892);
        dialog.contentGroup = (ViewGroup)dialog.findViewById(2131230890);
        FrameLayout frameLayout = (FrameLayout)dialog.findViewById(2131230891);
        WebView webView = new WebView(activity);
        dialog.webView = webView;
        // JavaScript is turned on before the client is attached and before the WebView joins the
        // frame layout.
        webView.getSettings().setJavaScriptEnabled(true);
        dialog.webView.setWebViewClient(new ConfirmWebViewClient(dialog, 0));
        frameLayout.addView(dialog.webView);
        // Bit 0x100 marks an extra mode that relabels the confirm button; the log shows the scenes
        // with that bit cleared, so 0x101 logs "real scenes:1".
        if ((scenes & 0x100) != 0) {
            dialog.confirmButton.setText("立即安装");
            StringBuilder sb = new StringBuilder();
            sb.append("real scenes:");
            sb.append(scenes&(~0x100));
            Log.d("DownloadConfirmHelper", sb.toString());
        }
        dialog.show();
    }

    /**
     * Does nothing for any context.
     */
    public void onHide(Context context) {

    }

    /**
     * Reports disabled whatever the context.
     */
    public boolean isEnabled(Context context) {
        return false;
    }

    /**
     * c is 0 when both versions are 0, -1 when the local version is at least the remote one, and 1
     * otherwise. For example, local 3 and remote 5 give 1, while 5 and 5 give -1.
     */
    @Override
    public com.google.android.gms.internal.ads.t_2 evaluateVersion(Context context, String moduleId, ModuleVersions versions) {
        com.google.android.gms.internal.ads.t_2 selection = new com.google.android.gms.internal.ads.t_2();
        selection.a = versions.getLocalVersion(context, moduleId);
        selection.b = versions.getRemoteVersion(context, moduleId, true);
        int localVersion = selection.a;
        selection.c = localVersion == 0 && selection.b == 0 ? 0 : localVersion >= selection.b ? -1 : 1;
        return selection;
    }

    /**
     * Puts the activity's package name and uid in extras next to the notification settings action;
     * no component is set.
     */
    public Intent createNotificationSettingsIntent(Activity activity) {
        Intent action = new Intent().setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        action.putExtra("app_package",activity.getPackageName());
        action.putExtra("app_uid",activity.getApplicationInfo().uid);
        return action;
    }
    /**
     * Empties the given object in place, which must be a List; any other type throws
     * ClassCastException.
     */
    @Override
    public void reset(Object obj) {
        ((List) obj).clear();
    }

    /**
     * Identity mapping: the same reference comes back.
     */
    @Override
    public Object apply(Object obj) {
        return obj;
    }

    public void onActivityPaused(Activity activity) {

    }

    /**
     * Returns a constant whatever the context and telephonyManager.
     */
    public int getPhoneType(Context context, TelephonyManager telephonyManager) {
        return 3;
    }

    /**
     * Returns a constant without reading audioManager.
     */
    public int getRingerMode(AudioManager audioManager) {
        return 0;
    }

    /**
     * Type 24 returns a new DefaultValue; types 26 to 28 read a flag value, and every other type
     * falls into the default branch.
     */
    @Override
    public Object create() {
        switch(this.type) {
            case 24:
                return new DefaultValue();
            case 26: {
                com.google.android.gms.internal.measurement.s1_2 flags = (com.google.android.gms.internal.measurement.s1_2) com.google.android.gms.internal.measurement.r1_2.b.a.a;
                return Boolean.valueOf(((Boolean) com.google.android.gms.internal.measurement.t1_2.a.get()).booleanValue());
            }
            case 27: {
                List flagList = FlagList.ALL;
                com.google.android.gms.internal.measurement.v1_2 flags = (com.google.android.gms.internal.measurement.v1_2) com.google.android.gms.internal.measurement.u1_2.b.a.a;
                return (String) com.google.android.gms.internal.measurement.w1_2.a.get();
            }
            case 28: {
                List flagList = FlagList.ALL;
                // The Long flag, with default 10L, is narrowed to int, so 10L becomes 10; a value
                // above Integer.MAX_VALUE would wrap.
                com.google.android.gms.internal.measurement.h1_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.j1_2.a.g(74, 10L,
                        "measurement.upload.max_realtime_events_per_day").get()).longValue();
            }
            // Reached by type 29 and any type without its own case; returns the Long flag, whose
            // default is 600000L.
            default: {
                List flagList = FlagList.ALL;
                com.google.android.gms.internal.measurement.h1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.j1_2.a.g(51, 600000L,
                        "measurement.sgtm.upload.retry_interval").get();
            }
        }
    }

    /**
     * Each call returns a new ValueHolder; no instance is shared.
     */
    @Override
    public Object newHelper() {
        return new ValueHolder();
    }

    /**
     * Type 16 gives a LinkedHashSet and every other type a LinkedHashMap; both keep insertion
     * order.
     */
    @Override
    public Object createCollection() {
        switch (type) {
            case 16:
                return new LinkedHashSet();
            default:
                return new LinkedHashMap();
        }
    }
}
