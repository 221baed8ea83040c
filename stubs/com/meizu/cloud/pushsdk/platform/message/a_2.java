// Stand-in for the Meizu push SDK's status serializer: writes the basic code and message.
package com.meizu.cloud.pushsdk.platform.message;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static JSONObject b(JSONObject json, BasicPushStatus status) throws JSONException {
        json.put("code", status.code);
        json.put("message", status.message);
        return json;
    }
}
