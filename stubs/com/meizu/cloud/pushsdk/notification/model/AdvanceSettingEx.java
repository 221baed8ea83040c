// Stand-in for the Meizu push SDK's extra notification settings.
package com.meizu.cloud.pushsdk.notification.model;

public class AdvanceSettingEx {
    public String soundTitle = "default";

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }
}
