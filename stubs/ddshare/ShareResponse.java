// Stand-in for DingTalk's SendMessageToDD.Resp: the error and transaction read from the response extras.
package ddshare;

import android.os.Bundle;

public class ShareResponse {
    public int errorCode;
    public String errorString;
    public String transaction;

    public ShareResponse(Bundle bundle) {
        if (bundle != null) {
            String prefix = "android.intent.ding.EX" + "TRA_BASEREQ_ERROR_";
            errorCode = bundle.getInt(prefix + "CODE");
            errorString = bundle.getString(prefix + "STRING");
            transaction = bundle.getString(prefix + "TRANSACTION");
        }
    }
}
