// Stand-in for the Meizu push SDK's notification alert flags.
package com.meizu.cloud.pushsdk.notification.model;

public class NotifyType {
    public boolean sound = true, lights = true, vibrate = true;

    public void setSound(boolean v) { sound = v; }
    public void setLights(boolean v) { lights = v; }
    public void setVibrate(boolean v) { vibrate = v; }
}
