// Stand-in for FirebaseApp: its context, name and app id, refusing use once deleted.
package platform;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class AppInstance {
    /**
     * These fields are read without the deleted check that FirebaseApp runs in getters such as
     * getApplicationContext and getName.
     */
    public final Context context;
    public final String name;
    public final String applicationId;
    public volatile boolean deleted;

    public AppInstance(Context context, String name, String applicationId) {
        this.context = context;
        this.name = name;
        this.applicationId = applicationId;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+" + Base64.encodeToString(applicationId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
