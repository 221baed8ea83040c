// Stand-in for the Meizu push SDK's status store entry: a status, its names and its JSON.
package status;

import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;

public interface StatusSerializer {
    String serializeStatus();

    String getPrefsName();

    String getStatusName();

    BasicPushStatus getStatus();
}
