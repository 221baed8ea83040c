// Stand-in for DingTalk's signature helper: the MD5 hex of an installed package's first signature, or null.
package signing;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

import codec.HexEncoder;

public final class ReportUploader {
    public static String signatureOf(Activity activity, String packageName) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            return new String(HexEncoder.encode(digest));
        } catch (Exception e) {
            return null;
        }
    }
}
