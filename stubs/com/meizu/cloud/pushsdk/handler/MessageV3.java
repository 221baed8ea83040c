// Stand-in for the Meizu push SDK's message: holds what a push carries.
package com.meizu.cloud.pushsdk.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.cloud.pushsdk.notification.MPushMessage;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;

public class MessageV3 implements Parcelable {
    public String taskId, seqId, deviceId, uploadDataPackageName, appId, title, content;
    public long pushTimestamp, delayedReportMillis;
    public AdvanceSetting advanceSetting = new AdvanceSetting();
    public AdvanceSettingEx advanceSettingEx = new AdvanceSettingEx();

    public static MessageV3 parse(String appId, String packageName, String taskId, MPushMessage message) {
        MessageV3 m = new MessageV3();
        m.appId = appId;
        m.uploadDataPackageName = packageName;
        m.taskId = taskId;
        m.title = message.title;
        m.content = message.content;
        return m;
    }

    public AdvanceSetting getAdvanceSetting() { return advanceSetting; }
    public AdvanceSettingEx getAdvanceSettingEx() { return advanceSettingEx; }
    public long getDelayedReportMillis() { return delayedReportMillis; }
    public String getDeviceId() { return deviceId; }
    public long getPushTimestamp() { return pushTimestamp; }
    public String getSeqId() { return seqId; }
    public String getTaskId() { return taskId; }
    public String getUploadDataPackageName() { return uploadDataPackageName; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the seven strings go into the parcel, not the longs or settings, and with no
        // CREATOR field Android cannot unparcel this class.
        dest.writeStringArray(new String[] {taskId, seqId, deviceId, uploadDataPackageName, appId, title, content});
    }
}
