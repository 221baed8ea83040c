/*
 * Implements one push-message handler that behaves as one of three kinds, chosen by the selector:
 * bright notifications, schedule notifications, or any other value for version-2 notification
 * messages. matches decides whether an incoming intent belongs to this kind, parseMessage and
 * getMessage pull a MessageV3 out of it, and onMessageReceived and onMessageShown route to the
 * upload methods that report receive and show events through ReportUploader. The bright and
 * schedule kinds skip the receive report and return zero upload and repeat counts, while the
 * version-2 kind defers those to the base class. Callback delivery is overridden only for
 * selectors 1 and 2.
 */
package app.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.MPushMessage;

import handler.AbstractMessageHandler;
import bridge.PushDispatcher;
import callback.MessageCallback;
import report.ReportUploader;

public final class PushMessageHandler extends AbstractMessageHandler {
    // 0: bright notification, 1: schedule notification, otherwise message v2
    public final int selector;

    public PushMessageHandler(Context context, PushDispatcher pushDispatcher, int selector) {
        // The value 10 is passed unchanged to the base handler.
        super(context, pushDispatcher, 10);
        this.selector = selector;
    }

    @Override
    public final void uploadReceiveEvent(MessageV3 messageV3) {
        // Only the version-2 kind reports a received event ("rpe", with the flag false), so bright
        // and schedule messages are not counted again here.
        switch (this.selector) {
            case 0:
                DebugLogger.e("AbstractMessageHandler", "BrightNotificationHandler don't repeat upload receiver push event");
                return;
            case 1:
                DebugLogger.e("AbstractMessageHandler", "ScheduleNotificationHandler don't repeat upload receiver push event");
                return;
            default:
                Context context = this.context;
                ReportUploader.upload(
                        context,
                        false,
                        messageV3.getUploadDataPackageName(),
                        messageV3.getDeviceId(),
                        messageV3.getTaskId(),
                        messageV3.getSeqId(),
                        "rpe",
                        messageV3.getPushTimestamp(),
                        messageV3.getDelayedReportMillis());
                return;
        }
    }

    @Override
    public int getUploadCount(MessageV3 messageV3) {
        // Bright and schedule messages report a count of zero.
        switch (this.selector) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return super.getUploadCount(messageV3);
        }
    }

    @Override
    public final void uploadShowEvent(MessageV3 messageV3) {
        // All three kinds upload the same "spm" show event with the flag true and the message's
        // package, device, task, sequence, timestamp and report delay.
        switch (this.selector) {
            case 0:
                Context context = this.context;
                ReportUploader.upload(context, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "spm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                return;
            case 1:
                Context scheduleContext = this.context;
                ReportUploader.upload(scheduleContext, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "spm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                return;
            default:
                Context messageContext = this.context;
                ReportUploader.upload(messageContext, true, messageV3.getUploadDataPackageName(), messageV3.getDeviceId(), messageV3.getTaskId(), messageV3.getSeqId(), "spm", messageV3.getPushTimestamp(), messageV3.getDelayedReportMillis());
                return;
        }
    }

    @Override
    public final MessageV3 parseMessage(Intent intent) {
        switch (this.selector) {
            case 0:
                return (MessageV3) intent.getParcelableExtra("extra_app_push_bright_notification_message");
            case 1:
                return (MessageV3) intent.getParcelableExtra("extra_app_push_schedule_notification_message");
            default:
                // Version-2 messages arrive as a serialized MPushMessage under "pushMessage" and
                // are converted using the intent's app id, package and the message's own task id.
                MPushMessage mPushMessage = (MPushMessage) intent.getSerializableExtra("pushMessage");
                return MessageV3.parse(getAppId(intent), getPackage(intent), mPushMessage.getTaskId(), mPushMessage);
        }
    }

    @Override
    public final int getProcessorType() {
        // The three results are distinct powers of two: 2^19, 2^13 and 2^1.
        switch (this.selector) {
            case 0:
                return 524288;
            case 1:
                return 8192;
            default:
                return 2;
        }
    }

    @Override
    public int getRepeatCount(Object message) {
        switch (this.selector) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return super.getRepeatCount(message);
        }
    }

    @Override
    public void handleCallback(Object message, MessageCallback messageCallback) {
        // Selector 0 uses the base callback handling, while selectors 1 and 2 go to the overridden
        // notifyCallback. A selector above 2 parses as version 2 elsewhere but also reaches the
        // base here.
        switch (this.selector) {
            case 1:
                notifyCallback((MessageV3) message, messageCallback);
                return;
            case 2:
                notifyCallback((MessageV3) message, messageCallback);
                return;
            default:
                super.handleCallback(message, messageCallback);
                return;
        }
    }

    @Override
    public final boolean matches(Intent intent) {
        // Every kind requires the push MESSAGE action and a specific "method" extra. The version-2
        // check runs checkRule on the app id first, so the action test is skipped when the rule
        // fails.
        switch (this.selector) {
            case 0:
                DebugLogger.i("AbstractMessageHandler", "start BrightNotificationHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "bright_notification_message".equals(intent.getStringExtra("method"));
            case 1:
                DebugLogger.i("AbstractMessageHandler", "start ScheduleNotificationHandler match");
                return "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "schedule_notification".equals(intent.getStringExtra("method"));
            default:
                DebugLogger.i("AbstractMessageHandler", "start MessageV2Handler match");
                return checkRule(0, getAppId(intent)) && "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction()) && "notification_show".equals(intent.getStringExtra("method"));
        }
    }

    @Override
    public final void onMessageReceived(Object obj) {
        // Each branch forwards to uploadReceiveEvent, where bright and schedule messages are
        // filtered out.
        switch (this.selector) {
            case 0:
                uploadReceiveEvent((MessageV3) obj);
                return;
            case 1:
                uploadReceiveEvent((MessageV3) obj);
                return;
            default:
                uploadReceiveEvent((MessageV3) obj);
                return;
        }
    }

    @Override
    public final void onMessageShown(Object obj) {
        switch (this.selector) {
            case 0:
                uploadShowEvent((MessageV3) obj);
                return;
            case 1:
                uploadShowEvent((MessageV3) obj);
                return;
            default:
                uploadShowEvent((MessageV3) obj);
                return;
        }
    }

    @Override
    public final Object getMessage(Intent intent) {
        // Bright and schedule messages are read straight from their parcelable extra, and
        // version-2 messages go through the same parsing as parseMessage.
        switch (this.selector) {
            case 0:
                return (MessageV3) intent.getParcelableExtra("extra_app_push_bright_notification_message");
            case 1:
                return (MessageV3) intent.getParcelableExtra("extra_app_push_schedule_notification_message");
            default:
                return parseMessage(intent);
        }
    }

    @Override
    public void notifyCallback(MessageV3 messageV3, MessageCallback messageCallback) {
        // With a null callback, selectors 1 and 2 do nothing at all, so neither recordMessage nor
        // the dispatcher's arrival notice runs.
        switch (this.selector) {
            case 1:
                if (messageCallback != null) {
                    messageCallback.onMessage(messageV3);
                    recordMessage(messageV3);
                }
                return;
            case 2:
                if (messageCallback != null) {
                    messageCallback.onMessage(messageV3);
                    // For selector 2 the message is also converted to an MzPushMessage and
                    // reported to the dispatcher as arrived after the callback has seen it.
                    MzPushMessage message = MzPushMessage.fromMessageV3(messageV3);
                    pushDispatcher.onNotificationArrived(this.context, message);
                }
                return;
            default:
                super.notifyCallback(messageV3, messageCallback);
                return;
        }
    }
}
