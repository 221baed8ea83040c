// Stand-in for a generated null check of a provided Handler.
package provider;

import android.os.Handler;

import checks.Checks;

public final class HandlerChecks {
    public static Handler checkNotNull(Handler handler) {
        return Checks.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    }
}
