/*
 * Tests PlatformDispatcher as a method-call handler for keyboard state and permissions, as the
 * owner of the platform-views channel, as a barcode result forwarder, and as a share API gate with
 * an intent router. The call helper sends one MethodCall and returns a Rec holding the last
 * success value, error code or not-implemented flag. Permission tests drive the Robolectric
 * shadows for granted, denied and declared permissions, then feed results back through the
 * manager's callbacks to finish pending requests. Log checks read ShadowLog by tag.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.LocationManager;

import activity.Item;
import activity.KeyboardEntry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.liuyf.flutter_dingtalk_sdk.ddshare.DDShareActivity;
import dart.MessengerHost;
import ddshare.AuthResponse;
import ddshare.ShareResponse;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import messaging.CallChannel;
import messaging.StandardCallCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import permissions.PermissionManager;
import replies.MethodResult;
import requests.BaseRequest;
import requests.HolderSource;
import scanchannel.ChannelHolder;
import scanner.ScanEvent;

@RunWith(RobolectricTestRunner.class)
public class PlatformDispatcherChannelTest {
    /**
     * value starts as "none" so a request whose reply is still pending can be told apart from
     * success(null).
     */
    static class Rec implements CallChannel.Result {
        Object value = "none";
        String code;
        boolean missing;
        public void success(Object r) { value = r; }
        public void error(String c, String m, Object d) { code = c; }
        public void notImplemented() { missing = true; }
    }

    static Rec call(PlatformDispatcher pd, String method, Object args) {
        Rec r = new Rec();
        pd.onMethodCall(new MethodCall(method, args), new MethodResult(r));
        return r;
    }

    static final StandardCallCodec C = StandardCallCodec.INSTANCE;

    @Test
    public void keyboardState() {
        HolderSource source = new HolderSource();
        PlatformDispatcher pd = new PlatformDispatcher(source);
        // With no pending-intent handler the state is an empty map; once one holds a keyboard
        // entry, that entry's map is returned.
        assertEquals(Map.of(), call(pd, "getKeyboardState", null).value);
        KeyboardEntry keys = new KeyboardEntry();
        keys.state.put(4L, 97L);
        PendingIntents handler = new PendingIntents(1, false);
        handler.items = new Item[] {keys};
        source.pendingIntents = handler;
        assertEquals(Map.of(4L, 97L), call(pd, "getKeyboardState", null).value);
        assertTrue(call(pd, "other", null).missing);
    }

    @Test
    public void permissionChannel() {
        Application app = RuntimeEnvironment.getApplication();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager manager = new PermissionManager(app);
        PlatformDispatcher pd = new PlatformDispatcher(app, null, manager, null);
        // Without an Activity, requestPermissions fails at once with this error code.
        assertEquals("PermissionHandler.PermissionManager", call(pd, "requestPermissions", List.of(1)).code);
        manager.activity = act;
        assertEquals(0, call(pd, "checkPermissionStatus", 1).value);
        assertEquals(false, call(pd, "shouldShowRequestPermissionRationale", 1).value);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[] {Manifest.permission.CAMERA};
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // Only CAMERA is declared and it is denied, so groups 1 and 20 give one system request
        // with code 24 and the reply is held back.
        Rec request = call(pd, "requestPermissions", List.of(1, 20));
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertEquals(24, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        assertEquals("none", request.value);
        // A second request while one is pending is answered with an error.
        assertNotNull(call(pd, "requestPermissions", List.of(1)).code);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        manager.onRequestPermissionsResult(24, asked.requestedPermissions, new int[] {0});
        // Feeding the granted result for request 24 completes the held reply, marking both groups
        // as 1.
        assertEquals(Map.of(1, 1, 20, 1), request.value);
        assertEquals(1, call(pd, "checkPermissionStatus", 1).value);

        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        assertEquals(1, call(pd, "checkServiceStatus", 5).value);
        // With location enabled, service 5 reports 1, while service 8 reports 2.
        assertEquals(2, call(pd, "checkServiceStatus", 8).value);
        assertEquals(true, call(pd, "openAppSettings", null).value);
        // openAppSettings starts an activity whose data is this app's package URI.
        assertEquals("package:" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(call(pd, "unknown", null).missing);
    }

    @Test
    public void calendarAndSettingsScreenRequestsReply() {
        Application app = RuntimeEnvironment.getApplication();
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager manager = new PermissionManager(app);
        manager.activity = act;
        PlatformDispatcher pd = new PlatformDispatcher(app, null, manager, null);
        Rec calendar = call(pd, "requestPermissions", List.of(37));
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        // Group 37 asks for both calendar permissions in one request.
        assertEquals(Set.of(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), Set.of(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        manager.onRequestPermissionsResult(24, asked.requestedPermissions, new int[] {0, 0});
        assertEquals(Map.of(37, 1), calendar.value);

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[] {Manifest.permission.SYSTEM_ALERT_WINDOW};
        Rec overlay = call(pd, "requestPermissions", List.of(23));
        // For group 23, an activity is started for result with code 211 instead of a permission
        // dialog, and the reply waits until onActivityResult.
        assertEquals(211, shadowOf(act).getNextStartedActivityForResult().requestCode);
        assertEquals("none", overlay.value);
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(manager.onActivityResult(211, Activity.RESULT_OK, null));
        assertEquals(Map.of(23, 1), overlay.value);
        // After the overlay result arrived, a new request for group 23 is not refused with an
        // error.
        assertNull(call(pd, "requestPermissions", List.of(23)).code);
    }

    @Test
    public void platformViewsChannel() {
        MessengerHost messenger = new MessengerHost();
        new PlatformDispatcher(messenger);
        List<Object> replies = new ArrayList<>();
        // Calls in order: create id 3, create id 3 again, dispose 3, resize 3.
        for (List<?> call : List.of(List.of("create", Map.of("id", 3)), List.of("create", Map.of("id", 3)), List.of("dispose", 3), List.of("resize", 3))) {
            messenger.send("flutter/platform_views", C.encodeMessage(call), b -> replies.add(C.decodeMessage(b)));
        }
        assertEquals(Collections.singletonList(null), replies.get(0));
        // Creating an id that already exists is answered with an error envelope.
        assertEquals("error", ((List<?>) replies.get(1)).get(0));
        assertEquals(Collections.singletonList(null), replies.get(2));
        // resize is not handled on this channel, so its reply decodes as null.
        assertNull(replies.get(3));
    }

    @Test
    public void qrScannedFiltersFormats() {
        MethodChannel channel = new MethodChannel(new MessengerHost(), "scan", C, null);
        List<MethodCall> calls = new ArrayList<>();
        channel.setMethodCallHandler((c, r) -> calls.add(c));
        // Only the formats in the list are forwarded, so the EAN_13 scan is dropped and just one
        // call reaches the channel.
        PlatformDispatcher pd = new PlatformDispatcher(List.of(BarcodeFormat.QR_CODE), 0, new ChannelHolder(channel));
        pd.onQrScanned(new ScanEvent(new Result("hi", new byte[] {1}, null, BarcodeFormat.QR_CODE)));
        pd.onQrScanned(new ScanEvent(new Result("no", new byte[] {2}, null, BarcodeFormat.EAN_13)));
        assertEquals(1, calls.size());
        assertEquals("onRecognizeQR", calls.get(0).method);
        Map<?, ?> args = (Map<?, ?>) calls.get(0).arguments;
        assertEquals(List.of("hi", "QR_CODE"), List.of(args.get("code"), args.get("type")));
    }

    /**
     * Prefix of the intent extra keys that dispatchIntent reads in dispatchIntentHandsResponses.
     */
    static final String EXTRA = "android.intent.ding.EX" + "TRA_";

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void requestsRefusedWithoutGenuineDingTalk() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PlatformDispatcher api = new PlatformDispatcher(activity, 0, "app-id");
        BaseRequest request = new BaseRequest() {
            public int getType() { return 1; }
            public boolean checkArgs() { return true; }
        };
        // With the expected package absent, sending is refused and the refusal is logged.
        assertFalse(api.isAppInstalled(activity));
        assertFalse(api.sendRequest(request));
        assertTrue(logged("DDShareApiV2", "sendReq failed for dd not supported"));

        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.alibaba.android.rimet";
        fake.signatures = new Signature[] {new Signature("0102")};
        // A package with the expected name but an arbitrary signature still counts as not
        // installed, and no activity is started.
        shadowOf(activity.getPackageManager()).installPackage(fake);
        assertFalse(api.isAppInstalled(activity));
        assertFalse(api.sendRequest(request));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dispatchIntentHandsResponses() {
        DDShareActivity activity = new DDShareActivity();
        Intent auth = new Intent().putExtra(EXTRA + "MESSAGE_APP_PACKAGE_NAME", "com.alibaba.android.rimet")
                .putExtra(EXTRA + "COMMAND_TYPE", 100).putExtra(EXTRA + "SEND_AUTH_CODE", "c1")
                .putExtra(EXTRA + "BASEREQ_ERROR_CODE", -2);
        // Command type 100 becomes an auth response carrying the auth code, and type 1 becomes a
        // share response carrying the error code. Type 3 adds nothing, so only two responses are
        // recorded.
        PlatformDispatcher.dispatchIntent(auth, activity);
        PlatformDispatcher.dispatchIntent(new Intent(auth).putExtra(EXTRA + "COMMAND_TYPE", 1), activity);
        PlatformDispatcher.dispatchIntent(new Intent(auth).putExtra(EXTRA + "COMMAND_TYPE", 3), activity);
        assertEquals(2, activity.responses.size());
        assertEquals("c1", ((AuthResponse) activity.responses.get(0)).authCode);
        assertEquals(-2, ((ShareResponse) activity.responses.get(1)).errorCode);
        // An intent without the extras is rejected with an "invalid argument" log line.
        PlatformDispatcher.dispatchIntent(new Intent(), activity);
        assertTrue(logged("TAG", "invalid argument"));
    }
}
