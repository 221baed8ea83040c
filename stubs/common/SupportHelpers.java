// Stand-in for support helpers: response closing (Fast Android Networking) and HandlerCompat.
package common;

import android.os.Handler;
import android.os.Looper;
import app.ads.support.TypedRecord;
import java.io.Closeable;
import java.io.IOException;
import request.NetworkRequest;

public final class SupportHelpers {
    public static void closeResponse(TypedRecord response, NetworkRequest request) {
        if (request.responseType != 4 && response != null && response.extra != null) {
            try {
                ((Closeable) response.extra).close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Handler createHandler(Looper looper) {
        // Needs API 28, unlike HandlerCompat, which falls back on older Android.
        return Handler.createAsync(looper);
    }
}
