// Stand-in for the AppSet local client: an app-scoped id kept in the app's preferences.
package client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ClientHolder {
    public static ClientHolder instance;
    public final Context context;

    public ClientHolder(Context context) {
        this.context = context;
    }

    public synchronized String appSetId() {
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_set_id", id).apply();
        }
        return id;
    }
}
