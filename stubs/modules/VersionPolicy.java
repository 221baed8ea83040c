// Stand-in for DynamiteModule's VersionPolicy: picks local or remote module.
package modules;

import android.content.Context;
import com.google.android.gms.internal.ads.t_2;

public interface VersionPolicy {
    t_2 evaluateVersion(Context context, String moduleId, ModuleVersions versions);
}
