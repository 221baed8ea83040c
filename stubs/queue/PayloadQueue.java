// Stand-in for the tracker SDK's payload store interface.
package queue;

import payload.Payload;
import store.PayloadBatch;

public interface PayloadQueue {
    void enqueuePayload(Payload payload);

    PayloadBatch drainPayloads();

    boolean removeEntry(long key);

    long size();
}
