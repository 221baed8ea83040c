// Stand-in for pigeon's error helpers: report a failed reply.
package pigeonsupport;

import android.util.Log;
import kotlin.jvm.functions.Function1;
import results.Results;
import webview.ApiError;

public final class ReplyErrors {
    public static void sendError(ApiError error, String type, Function1<Object, ?> callback) {
        Log.e("PigeonProxyApiRegistrar", type + ": " + error.code + ", " + error.errorMessage);
        callback.invoke(Results.failure(error));
    }

    public static void sendChannelError(String code, String message, String details, String type, Function1<Object, ?> callback) {
        sendError(new ApiError(code, message, details), type, callback);
    }

    public static String describeCause(Throwable error, StringBuilder text, String separator, Throwable trace) {
        return text.append(error.getCause()).append(separator).append(Log.getStackTraceString(trace)).toString();
    }
}
