/*
 * A single BroadcastReceiver that serves many unrelated registrations: the constructor fixes an
 * integer type and a target object, and onReceive switches on that type to cast the target and run
 * one behaviour for it. The behaviours include replaying queued push-notification intents, fanning
 * a broadcast out to registered receivers, tracking screen state, classifying the active network,
 * reacting to charger state and restarting event tracking. Any type outside 0 to 14 falls past the
 * switch and hands a non-null intent to the target as an IntentConsumer.
 */
package app.push.receiver;

import track.EventTracker;

import refresh.Refresher;

import logging.QuickLog;

import notify.NotifyTask;

import receiver.ReceiverRegistry;
import receiver.ScreenStateTracker;

import router.SchemeRouter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.Am;
import com.google.android.gms.internal.ads.H5_2;
import com.google.android.gms.internal.ads.JE;
import com.google.android.gms.internal.ads.Sn;
import com.google.android.gms.internal.ads.St;
import com.google.android.gms.internal.ads.Tl;
import com.google.android.gms.internal.ads.Vb;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.pl;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;

import app.ads.launch.PendingIntents;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import exec.BackgroundExecutor;

import router.UriRouter;
import uri.UriParser;

import logging.ClickLogger;

import alarm.AlarmTask;
import alarm.HandlerHolder;

import app.camera.dispatch.BatteryStateTask;

import app.ads.support.TypedRecord;

import track.TrackerRunnable;
import track.TaskExecutors;

import network.NetworkUtils;

import intent.IntentConsumer;

import delay.DelayedRunnable;

public final class DispatchReceiver extends BroadcastReceiver {
	// selects which behaviour onReceive runs for the target
	public final int type;
	/**
	 * Its runtime class must match what the chosen type casts it to, or onReceive fails with a
	 * ClassCastException.
	 */
	public final Object target;

	public DispatchReceiver(Object target, int i) {
		this.type = i;
		this.target = target;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		switch(this.type) {
			case 0:
				// The queued bright notifications are only replayed once the user unlocks the
				// device.
				if (Intent.ACTION_USER_PRESENT.equalsIgnoreCase(intent.getAction())) {
					PendingIntents pendingIntents = (PendingIntents)this.target;
					ArrayList intents = (ArrayList)pendingIntents.intents;
					if (intents != null && intents.size() != 0) {
						int totalBrights = intents.size();
						int count = 0;

						Intent pending;
						// Every queued intent is scheduled and removed from the list, so a later
						// unlock finds the list empty and does nothing.
						for(Iterator iterator = intents.iterator(); iterator.hasNext(); ++count) {
							pending = (Intent)iterator.next();
							// All but the last queued message lose their sound, lights and
							// vibration, so a burst alerts only once; with three queued, indexes 0
							// and 1 are silenced and index 2 keeps its settings.
							if (count != totalBrights - 1) {
								MessageV3 messageBright = (MessageV3)pending.getParcelableExtra("extra_app_push_bright_notification_message");
								if (messageBright != null) {
									AdvanceSetting advanceSetting = messageBright.getAdvanceSetting();
									AdvanceSettingEx advanceSettingEx = messageBright.getAdvanceSettingEx();
									if (advanceSetting != null && advanceSettingEx != null) {
										advanceSettingEx.setSoundTitle(null);
										advanceSetting.getNotifyType().setSound(false);
										advanceSetting.getNotifyType().setLights(false);
										advanceSetting.getNotifyType().setVibrate(false);
									}
								}
							}

							BackgroundExecutor.executor.execute(new NotifyTask(pendingIntents, pending, 8, false));
							iterator.remove();
						}
					}
				}

				return;
			case 1:
				ReceiverRegistry registry = (ReceiverRegistry)this.target;
				// Locking the target means registry changes from other threads wait until this
				// dispatch ends.
				synchronized(this.target) {
					// Matching receivers are copied into a list first, so the map is no longer
					// being iterated while their onReceive methods run.
					ArrayList<BroadcastReceiver> broadcastReceivers = new ArrayList<>();

					for (Map.Entry<BroadcastReceiver, IntentFilter> entry : ((WeakHashMap<BroadcastReceiver, IntentFilter>)registry.receivers).entrySet()) {
						if (entry.getValue().hasAction(intent.getAction())) {
							broadcastReceivers.add(entry.getKey());
						}
					}

					int sz = broadcastReceivers.size();

					for (int i = 0; i < sz; ++i) {
						broadcastReceivers.get(i).onReceive(context, intent);
					}

					return;
				}
			case 2:
				// Other actions leave screenOn unchanged.
				if (Objects.equals(intent.getAction(), Intent.ACTION_USER_PRESENT)) {
					((ScreenStateTracker)this.target).screenOn = true;
				} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					((ScreenStateTracker)this.target).screenOn = false;
				}

				return;
			case 3:
				if ("close action".equals(intent.getAction())) {
					((WebViewActivity)this.target).finish();
				}

				return;
			case 4:
				UriRouter uriRouter = (UriRouter)this.target;

				try {
					if (uriRouter.scheme.equals(intent.getScheme())) {
						UriParser uriParser = UriParser.parse(intent.getData());
						// The looked-up value is not used.
						uriRouter.prefs.getString("sk", "");
						uriParser.addExtras(intent.getExtras());
						// this path always ends in an exception, swallowed below
						throw new ClassCastException();
					}
				} catch (Throwable ignored) {
				}

				return;
			case 5:
				SchemeRouter schemeRouter = (SchemeRouter)this.target;

				try {
					if (schemeRouter.scheme.equals(intent.getScheme())) {
						UriParser uriParser = UriParser.parse(intent.getData());
						schemeRouter.prefs.getString("sk", "");
						uriParser.addExtras(intent.getExtras());
					}
				} catch (Throwable ignored) {
				}

				return;
			case 6:
				((e5_2)this.target).c();
				return;
			case 7:
				((H5_2)this.target).c(3);
				return;
			case 8: {
				// The value of i is 0 when there is no ConnectivityManager or the permission check
				// fails, and 1 when there is no connected active network; otherwise it is set from
				// the ConnectivityManager type and, for types 0, 4 and 5, from the
				// TelephonyManager subtype. For example, type 0 with subtype 13 gives 5, and type
				// 1 gives 2.
				ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
				int i = 0;
				detect: {
					if (connectivityManager != null) {
						NetworkInfo networkInfo;
						try {
							networkInfo = connectivityManager.getActiveNetworkInfo();
						} catch (SecurityException ex) {
							// without permission the network type stays unknown (0)
							break detect;
						}

						if (networkInfo != null && networkInfo.isConnected()) {
							switch(networkInfo.getType()) {
								case 0:
								case 4:
								case 5:
									switch(networkInfo.getSubtype()) {
										case 1:
										case 2:
											i = 3;
											break;
										case 3:
										case 4:
										case 5:
										case 6:
										case 7:
										case 8:
										case 9:
										case 10:
										case 11:
										case 12:
										case 14:
										case 15:
										case 17:
											i = 4;
											break;
										case 13:
											i = 5;
											break;
										case 18:
											i = 2;
											break;
										case 20:
											// Subtype 20 stays at 0 when Sn.a is below Q.
											if (Sn.a >= Build.VERSION_CODES.Q) {
												i = 9;
											}
											break;
										default:
											i = 6;
											break;
									}
									break;
								case 1:
									i = 2;
									break;
								case 6:
									i = 5;
									break;
								case 9:
									i = 7;
									break;
								default:
									i = 8;
									break;
							}
						} else {
							i = 1;
						}
					}
				}

				Tl target = (Tl)this.target;
				// For result 5 when Sn.a is at least S, a telephony callback built around the
				// target is registered and then unregistered instead of reporting directly.
				if (Sn.a >= Build.VERSION_CODES.S && i == 5) {
					try {
						TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
						if (telephonyManager == null) {
							// Throwing null raises a NullPointerException, which the catch below
							// turns into a direct report of 5.
							throw null;
						}

						pl phoneStateCallback = new pl(target);
						telephonyManager.registerTelephonyCallback(context.getMainExecutor(), phoneStateCallback);
						telephonyManager.unregisterTelephonyCallback(phoneStateCallback);
					} catch (RuntimeException ex) {
						Tl.g(target, 5);
					}
				} else {
					Tl.g(target, i);
				}

				return;
			}
			case 9:
				// This skips the replay of a sticky broadcast's last value that arrives as soon as
				// the receiver is registered, so only fresh broadcasts reach the target.
				if (!this.isInitialStickyBroadcast()) {
					((Vb)this.target).i(JE.c(context, intent, (Am)((Vb)this.target).i, (St)((Vb)this.target).h));
				}

				return;
			case 10:
				ClickLogger.log("clicked activity finish by normal.");
				((NotificationClickedActivity)this.target).finish();
				return;
			case 11:
				((Refresher)this.target).refresh();
				return;
			case 12:
				// Null intents and other actions are ignored, so stray broadcasts do not fire the
				// alarm task.
				if (intent != null && intent.getAction().equals("alarm.util")) {
					AlarmTask alarmTask = (AlarmTask)this.target;
					DebugLogger.i("AlarmUtils", "on receive delayed task, keyword: " + (String)alarmTask.keyword);
					// The fired flag is set before the delayed work runs, so that code already
					// sees the task as fired.
					alarmTask.fired = true;
					alarmTask.runDelayed();
					((DelayedRunnable)alarmTask.task).run();
				}

				return;
			case 13:
				if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
					int plugged = intent.getIntExtra("plugged", -1);
					// A missing plugged extra gives -1 and unplugged gives 0, both counted as
					// inactive; any positive plug value, such as 1, counts as active.
					boolean batteryInactive = plugged <= 0;
					((Handler)((HandlerHolder)this.target).handler).post(new BatteryStateTask(this, batteryInactive, 3));
				}

				return;
			case 14:
				if (NetworkUtils.isOnline(context)) {
					QuickLog.info("QuickTracker", "restart track event: %s", "online true");
					TypedRecord typedRecord = (TypedRecord)this.target;

					// Tracking restarts only when the record's flag is set and the device is
					// online.
					if (((AtomicBoolean)typedRecord.extra).get()) {
						EventTracker tracker = (EventTracker)typedRecord.primary;
						TrackerRunnable trackerRunnable = new TrackerRunnable(tracker, 0);
						TaskExecutors.getExecutor().execute(trackerRunnable);
					}
				}
				return;
		}

		if (intent != null) {
			((IntentConsumer)this.target).accept(intent);
		}

	}
}
