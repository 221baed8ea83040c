// Stand-in for a generated null check of a provided Handler.
package provider;

import android.os.Handler;

public final class HandlerChecks {
    public static Handler checkNotNull(Handler handler) {
        if (handler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return handler;
    }
}
