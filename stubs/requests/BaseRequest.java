// Stand-in for DingTalk's BaseReq: a request with its transaction, written into the launch extras.
package requests;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseRequest {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();

    public int getMinSupportVersion() {
        return 20151201;
    }

    public int getScene() {
        return 0;
    }

    public void prepare(Activity activity) {
        if (transaction == null) {
            transaction = String.valueOf(System.currentTimeMillis());
        }
    }

    public void fillBundle(Bundle bundle) {
        bundle.putInt("android.intent.ding.EX" + "TRA_COMMAND_TYPE", getType());
        bundle.putString("android.intent.ding.EX" + "TRA_BASEREQ_TRANSACTION", transaction);
    }
}
