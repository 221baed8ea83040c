// Stand-in for permission_handler's PermissionUtils: the manifest permissions behind each permission group.
package helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QuickLog {
    public static ArrayList<Object> describe(Exception e) {
        return errors.QuickLog.toErrorList(e);
    }

    static String names(int group) {
        switch (group) {
            case 0: case 37: return "READ_CALENDAR WRITE_CALENDAR";
            case 36: return "WRITE_CALENDAR";
            case 1: return "CAMERA";
            case 2: return "READ_CONTACTS WRITE_CONTACTS GET_ACCOUNTS";
            case 3: case 5: return "ACCESS_FINE_LOCATION ACCESS_COARSE_LOCATION";
            case 4: return "ACCESS_FINE_LOCATION ACCESS_COARSE_LOCATION ACCESS_BACKGROUND_LOCATION";
            case 7: case 14: return "RECORD_AUDIO";
            case 8: return "READ_PHONE_STATE READ_PHONE_NUMBERS CALL_PHONE READ_CALL_LOG WRITE_CALL_LOG ADD_VOICEMAIL USE_SIP ANSWER_PHONE_CALLS";
            case 9: return "READ_MEDIA_IMAGES";
            case 12: return "BODY_SENSORS";
            case 13: return "SEND_SMS RECEIVE_SMS READ_SMS RECEIVE_WAP_PUSH RECEIVE_MMS";
            case 15: return "READ_EXTERNAL_STORAGE WRITE_EXTERNAL_STORAGE";
            case 16: return "REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
            case 17: return "POST_NOTIFICATIONS";
            case 18: return "ACCESS_MEDIA_LOCATION";
            case 19: return "ACTIVITY_RECOGNITION";
            case 21: return "BLUETOOTH";
            case 22: return "MANAGE_EXTERNAL_STORAGE";
            case 23: return "SYSTEM_ALERT_WINDOW";
            case 24: return "REQUEST_INSTALL_PACKAGES";
            case 27: return "ACCESS_NOTIFICATION_POLICY";
            case 28: return "BLUETOOTH_SCAN";
            case 29: return "BLUETOOTH_ADVERTISE";
            case 30: return "BLUETOOTH_CONNECT";
            case 31: return "NEARBY_WIFI_DEVICES";
            case 32: return "READ_MEDIA_VIDEO";
            case 33: return "READ_MEDIA_AUDIO";
            case 34: return "SCHEDULE_EXACT_ALARM";
            case 35: return "BODY_SENSORS_BACKGROUND";
            default: return null;
        }
    }

    /**
     * Unlike permission_handler, no Android API level is checked: each listed name counts once the
     * manifest declares it.
     */
    public static List<String> getManifestPermissions(int group, Context context) {
        String names = names(group);
        if (names == null) {
            return null;
        }
        List<String> declared;
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            declared = requested == null ? new ArrayList<>() : Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        List<String> found = new ArrayList<>();
        for (String name : names.split(" ")) {
            if (declared.contains("android.permission." + name)) {
                found.add("android.permission." + name);
            }
        }
        return found;
    }

    public static int groupOf(String permission) {
        String name = permission.substring(permission.lastIndexOf('.') + 1);
        for (int group = 1; group < 40; group++) {
            String names = names(group);
            if (names != null && group != 36 && Arrays.asList(names.split(" ")).contains(name)) {
                return group;
            }
        }
        return 20;
    }
}
