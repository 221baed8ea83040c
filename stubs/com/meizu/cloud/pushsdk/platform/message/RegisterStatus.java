// Stand-in for the Meizu push SDK's RegisterStatus: the push id and its expiry time.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    public String pushId;
    public int expireTime;

    public String getPushId() {
        return pushId;
    }

    public int getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        return "RegisterStatus{" + super.toString() + ", pushId=" + pushId + ", expireTime=" + expireTime + "}";
    }
}
