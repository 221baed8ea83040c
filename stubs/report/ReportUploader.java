// Stand-in for the Meizu push SDK's report uploader: records each report instead of sending it.
package report;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ReportUploader {
    public static final List<List<Object>> uploads = Collections.synchronizedList(new ArrayList<>());

    public static void upload(Context context, boolean show, String packageName, String deviceId, String taskId,
                              String seqId, String type, long pushTimestamp, long delayMillis) {
        uploads.add(Arrays.asList(show, packageName, deviceId, taskId, seqId, type, pushTimestamp, delayMillis));
    }
}
