// Stand-in for WeChat's subscribe-message request: broadcasts the app id and template to the messaging app.
package orders;

import android.content.Context;
import android.content.Intent;

public class ShareOrder {
    public final Context context;
    public final String appId;
    public final String templateId;
    public final String reserved;

    public ShareOrder(Context context, String appId, String templateId, String reserved) {
        this.context = context;
        this.appId = appId;
        this.templateId = templateId;
        this.reserved = reserved;
    }

    public void dispatch() {
        context.sendBroadcast(new Intent("orders.SHARE_ORDER").putExtra("appId", appId).putExtra("templateId", templateId).putExtra("reserved", reserved));
    }
}
