// Stand-in for the Meizu push SDK's serialized push message.
package com.meizu.cloud.pushsdk.notification;

import java.io.Serializable;

public class MPushMessage implements Serializable {
    public String taskId, title, content;

    public String getTaskId() {
        return taskId;
    }
}
