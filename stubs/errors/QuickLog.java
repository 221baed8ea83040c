// Stand-in for pigeon's wrapError: an exception as the reply list [text, class name, cause and stack trace].
package errors;

import android.util.Log;

import java.util.ArrayList;

public final class QuickLog {
    public static ArrayList<Object> toErrorList(Exception exception) {
        ArrayList<Object> list = new ArrayList<>(3);
        list.add(exception.toString());
        list.add(exception.getClass().getSimpleName());
        list.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return list;
    }
}
