// Stand-in for the Meizu push SDK's notification settings.
package com.meizu.cloud.pushsdk.notification.model;

public class AdvanceSetting {
    public final NotifyType notifyType = new NotifyType();

    public NotifyType getNotifyType() {
        return notifyType;
    }
}
