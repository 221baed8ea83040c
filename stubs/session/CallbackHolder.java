// Stand-in for a media session callback holder.
package session;

import android.os.Bundle;

public class CallbackHolder {
    public final Callback callback;

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void dispatch(Bundle data);
    }
}
