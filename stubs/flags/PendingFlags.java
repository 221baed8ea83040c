// Stand-in for the package query flags helper.
package flags;

import android.content.pm.PackageManager;

public final class PendingFlags {
    public static PackageManager.ResolveInfoFlags immutableFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
