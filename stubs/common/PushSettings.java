// Stand-in for Xiaomi push's MiPushClient settings: accept time, aliases, topics, accounts in SharedPreferences.
package common;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;

public final class PushSettings {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_extra", 0);
    }

    private static ArrayList<String> all(Context context, String prefix) {
        ArrayList<String> names = new ArrayList<>();
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith(prefix)) {
                names.add(key.substring(prefix.length()));
            }
        }
        return names;
    }

    private static void add(Context context, String prefix, String name) {
        prefs(context).edit().putLong(prefix + name, System.currentTimeMillis()).commit();
    }

    private static void remove(Context context, String prefix, String name) {
        prefs(context).edit().remove(prefix + name).commit();
    }

    public static ArrayList<String> getAllAliases(Context context) { return all(context, "alias_"); }

    public static ArrayList<String> getAllTopics(Context context) { return all(context, "topic_"); }

    public static ArrayList<String> getAllAccounts(Context context) { return all(context, "account_"); }

    public static void addAlias(Context context, String alias) { add(context, "alias_", alias); }

    public static void addTopic(Context context, String topic) { add(context, "topic_", topic); }

    public static void addAccount(Context context, String account) { add(context, "account_", account); }

    public static void removeAlias(Context context, String alias) { remove(context, "alias_", alias); }

    public static void removeTopic(Context context, String topic) { remove(context, "topic_", topic); }

    public static void removeAccount(Context context, String account) { remove(context, "account_", account); }

    public static void resetAcceptTime(Context context) {
        prefs(context).edit().remove("accept_time").commit();
    }

    public static void setAcceptTime(Context context, String start, String end) {
        prefs(context).edit().putString("accept_time", start + "," + end).commit();
    }
}
