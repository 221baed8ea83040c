// Stand-in for the Meizu push SDK's app-facing message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    public String taskId, title, content;

    public static MzPushMessage fromMessageV3(MessageV3 m) {
        MzPushMessage p = new MzPushMessage();
        p.taskId = m.taskId;
        p.title = m.title;
        p.content = m.content;
        return p;
    }
}
