// Stand-in for the tracker SDK's drained batch: payloads and the keys to remove them by.
package store;

import java.util.List;
import payload.Payload;

public final class PayloadBatch {
    public final List<Payload> payloads;
    public final List<Long> keys;

    public PayloadBatch(List<Payload> payloads, List<Long> keys) {
        this.payloads = payloads;
        this.keys = keys;
    }
}
