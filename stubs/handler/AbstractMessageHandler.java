// Stand-in for the Meizu push SDK's message handler base: holds the context and dispatcher, records handled messages.
package handler;

import android.content.Context;
import android.content.Intent;

import bridge.PushDispatcher;
import callback.MessageCallback;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import report.ReportUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractMessageHandler {
    public final Context context;
    public final PushDispatcher pushDispatcher;
    public final int type;
    public final List<MessageV3> records = new ArrayList<>();

    public AbstractMessageHandler(Context context, PushDispatcher pushDispatcher, int type) {
        this.context = context;
        this.pushDispatcher = pushDispatcher;
        this.type = type;
    }

    public abstract void uploadReceiveEvent(MessageV3 message);

    public abstract void uploadShowEvent(MessageV3 message);

    public abstract MessageV3 parseMessage(Intent intent);

    public abstract int getProcessorType();

    public abstract boolean matches(Intent intent);

    public abstract void onMessageReceived(Object message);

    public abstract void onMessageShown(Object message);

    public abstract Object getMessage(Intent intent);

    public int getUploadCount(MessageV3 message) {
        int n = 0;
        for (List<Object> u : ReportUploader.uploads) {
            if (Objects.equals(u.get(3), message.getTaskId())) n++;
        }
        return n;
    }

    public int getRepeatCount(Object message) {
        int n = 0;
        for (MessageV3 m : records) {
            if (Objects.equals(m.getTaskId(), ((MessageV3) message).getTaskId())) n++;
        }
        return n;
    }

    public void handleCallback(Object message, MessageCallback callback) {
        notifyCallback((MessageV3) message, callback);
    }

    public void notifyCallback(MessageV3 message, MessageCallback callback) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    public String getAppId(Intent intent) {
        return intent.getStringExtra("app_id");
    }

    public String getPackage(Intent intent) {
        String pkg = intent.getPackage();
        return pkg != null ? pkg : context.getPackageName();
    }

    // A rule passes unless its bit is set in the app's stored blocked-rules mask.
    public boolean checkRule(int rule, String appId) {
        return appId != null
                && (context.getSharedPreferences("mz_push_preference", 0).getInt(appId + ".blocked_rules", 0) & (1 << rule)) == 0;
    }

    public void recordMessage(MessageV3 message) {
        records.add(message);
    }
}
