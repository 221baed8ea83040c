// Stand-in for the AppSet client's continuation (kind 21): the service's answer, or the local id when the service failed.
package mappers;

import app.ads.launch.PlatformDispatcher;
import client.ClientHolder;
import pending.PendingResult;

public class ResultMapper {
    public final Object owner;
    public final int kind;

    public ResultMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object apply(PendingResult source) {
        if (source.error == null) {
            return source.result;
        }
        return ((ClientHolder) ((PlatformDispatcher) owner).context).appSetId();
    }
}
