// Stand-in for a pigeon_newInstance call: its reply callback.
package webview;

import kotlin.jvm.functions.Function1;

public record NewInstanceCall(Function1<Object, ?> callback) {
}
