// Stand-in for Play services' AppSet client: the service is not present, so each request fails as unavailable.
package client;

import android.content.Context;

import pending.PendingResult;
import policy.Policy;

public class Client {
    public final Context context;
    public final Policy policy;

    public Client(Context context, Policy policy) {
        this.context = context;
        this.policy = policy;
    }

    public PendingResult connect() {
        PendingResult result = new PendingResult();
        result.fail(new IllegalStateException("API unavailable: Google Play services missing"));
        return result;
    }
}
