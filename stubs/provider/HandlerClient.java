// Stand-in for a client that posts its callbacks on a Handler, with its settings.
package provider;

import android.os.Handler;

public class HandlerClient {
    public final Client client;
    public final Handler handler;
    public final Object settings;

    public HandlerClient(Client client, Handler handler, Object settings) {
        this.client = client;
        this.handler = handler;
        this.settings = settings;
    }
}
