// Stand-in for a listener lambda: kind 7 passes each event on to its owner's channel.
package bindings;

import app.ads.launch.PlatformDispatcher;
import listeners.Channel;

public class CallbackAdapter {
    public final Object owner;
    public final int kind;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onEvent(Object event) {
        ((Channel) ((PlatformDispatcher) owner).target).send(event);
    }
}
