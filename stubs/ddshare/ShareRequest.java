// Stand-in for DingTalk's ShowMessageFromDD.Req: the request extras DingTalk sent.
package ddshare;

import android.os.Bundle;

public class ShareRequest {
    public final Bundle extras;

    public ShareRequest(Bundle extras) {
        this.extras = extras;
    }
}
