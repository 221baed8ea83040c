// Stand-in for the Meizu push SDK's BasicPushStatus: a code and a message.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {
    public String code;
    public String message;

    @Override
    public String toString() {
        return "code=" + code + ", message=" + message;
    }
}
