// Stand-in for Flutter's platform views channel handler (kind 7): keeps the created views' arguments by id.
package platform;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PlatformHandler implements MethodChannel.MethodCallHandler {
    public final Object owner;
    public final int kind;
    public final Map<Integer, Map<?, ?>> views = new HashMap<>();

    public PlatformHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "create":
                Map<?, ?> args = (Map<?, ?>) call.arguments;
                int id = (Integer) args.get("id");
                if (views.containsKey(id)) {
                    result.error("error", "Trying to create an already created platform view, view id: " + id, null);
                    return;
                }
                views.put(id, args);
                result.success(null);
                return;
            case "dispose":
                views.remove(call.arguments);
                result.success(null);
                return;
            // Methods such as resize, touch, offset and clearFocus, which Flutter's platform views
            // channel handles, fall through to notImplemented here.
            default:
                result.notImplemented();
        }
    }
}
