// Stand-in for kotlinx.coroutines Job.invokeOnCompletion.
package coroutines;

import java.util.function.Consumer;

public interface CompletionSource {
    void onCompletion(Consumer<Throwable> handler);
}
