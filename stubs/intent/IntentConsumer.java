// Stand-in for a library intent consumer.
package intent;

import android.content.Intent;

public interface IntentConsumer {
    void accept(Intent intent);
}
