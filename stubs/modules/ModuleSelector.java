// Stand-in for DynamiteModule.VersionPolicy: picks local or remote module version.
package modules;

import android.content.Context;
import com.google.android.gms.internal.ads.t_2;

public interface ModuleSelector {
    t_2 checkVersion(Context context, String moduleName, ModuleVersions versions);
}
