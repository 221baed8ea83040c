// Stand-in for Firebase's DefaultHeartBeatController: holds its inputs.
package heartbeat;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public record HeartbeatReporter(Context context, String persistenceKey, Set<?> listeners, Supplier<Object> userAgent, Executor executor) {
}
