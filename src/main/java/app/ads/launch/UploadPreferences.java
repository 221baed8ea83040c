/*
 * Each getInstance call builds a new wrapper over the private upload_prefs store. put writes one
 * long asynchronously through apply, so a crash right after the call can lose the value.
 */
package app.ads.launch;

import android.content.Context;
import android.content.SharedPreferences;

public final class UploadPreferences {
    private final SharedPreferences prefs;

    private UploadPreferences(Context context) {
        prefs = context.getSharedPreferences("upload_prefs", Context.MODE_PRIVATE);
    }

    public static UploadPreferences getInstance(Context context) {
        return new UploadPreferences(context);
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
