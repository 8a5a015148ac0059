/*
 * Keeps a logged-in session visible in the foreground. On each start, if LoginState holds an
 * account with a model, it posts an ongoing notification titled with the nickname. It then
 * registers a fresh connectivity receiver in the shared static NetCheckReceiver.instance, so this
 * service and CrashHandler can later unregister it. Without an account the service stops itself.
 * On destroy it unregisters that receiver, stops the alarm polling and stops ALiSysTemCallService.
 * Notification work goes through AppManager.context, while receiver registration and
 * startForeground use the service itself.
 */
package com.taobao.wwseller.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.AlarmManagerUtils;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyHelp;

import java.util.concurrent.ScheduledFuture;

public class ALiService extends Service {
	private NotificationManager notificationManager;
	private ALiServiceBinder binder = new ALiServiceBinder(this);
	long heartbeatInterval = 1200L;
	long reconnectInterval = 1200L;
	private AccountManager accountManager = null;

	int counter = 0;
	boolean running = true;
	private static ScheduledFuture scheduledFuture = null;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		LogUtlis.e("SeserviceStart", "onDestroy");
		if (NetCheckReceiver.instance != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered on this context, and the catch lets the rest of the teardown go on.
				this.unregisterReceiver(NetCheckReceiver.instance);
			} catch (Exception e) {
				LogUtlis.e("doLoginerror", e);
			}
			// Cleared so a later start or the crash handler does not try to unregister the same
			// receiver again.
			NetCheckReceiver.instance = null;
		}

		AlarmManagerUtils.getInstance(AppManager.context).stopPolling();
		AppManager.context.stopService(new Intent(AppManager.context,
				ALiSysTemCallService.class));
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		LogUtlis.e("SeserviceStart", "serviceStart");
		try {

			accountManager = LoginState.accountManager;
			if (LoginState.accountManager != null
					&& LoginState.accountManager.accountModel != null) {
				String name = LoginState.accountManager.accountModel
						.getNickname();
				String text = AppManager.context
						.getString(R.string.strNotifyInAliwwInfo);
				// Created lazily on the first start that has an account, then reused by later
				// starts.
				if (notificationManager == null) {
					notificationManager = (NotificationManager) AppManager.context
							.getSystemService(Context.NOTIFICATION_SERVICE);
				}
				/* 创建一个通知 */
				Notification.Builder builder = new Notification.Builder(AppManager.context)
						.setSmallIcon(R.drawable.avatar_s_online).setTicker(name)
						.setWhen(System.currentTimeMillis());
				// From Android 8 on a notification shows only in a channel.
				if (Build.VERSION.SDK_INT >= 26) {
					// Creating a channel whose id already exists only updates it, so doing this on
					// every start keeps a single "online" channel.
					notificationManager.createNotificationChannel(new NotificationChannel(
							"online", text, NotificationManager.IMPORTANCE_LOW));
					builder.setChannelId("online");
				}
				Intent notifyIntent = new Intent(AppManager.context,
						NotifyHelp.class);
				// The nickname is the intent data. Data counts in intent matching, so with request
				// code 0 and no update flag an existing PendingIntent for that nickname is reused.
				notifyIntent.setData(Uri.parse(name));
				notifyIntent.putExtra("notify_type", 1);
				// From Android 12 on, a PendingIntent must declare whether it is mutable;
				// FLAG_IMMUTABLE meets that.
				PendingIntent pi = PendingIntent.getActivity(AppManager.context,
						0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
				Notification notification = builder.setContentTitle(name)
						.setContentText(text).setContentIntent(pi).build();
				// Set on the built notification: together the ongoing and no-clear flags keep the
				// user from dismissing it while the service runs.
				notification.flags = Notification.FLAG_ONGOING_EVENT
						| Notification.FLAG_NO_CLEAR;

				// AppManager.onlineSmallIcon serves as the notification id, so each later start
				// replaces the same notification instead of adding one.
				this.startForeground(AppManager.onlineSmallIcon, notification);

				// Any receiver left by an earlier start is removed first, so repeated starts keep
				// one registered receiver instead of stacking them.
				if (NetCheckReceiver.instance != null) {
					try {
						this.unregisterReceiver(NetCheckReceiver.instance);
					} catch (Exception e) {
						LogUtlis.e("doLoginerror", e);
					}
					NetCheckReceiver.instance = null;
				}
				NetCheckReceiver.instance = new NetCheckReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter
						.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				// Registered on this service's context, which is why onDestroy unregisters it
				// through this same object.
				this.registerReceiver(NetCheckReceiver.instance, intentFilter);
			} else {
				running = false;
				// With no logged-in account there is nothing to show, so the service ends itself
				// and running is cleared.
				this.stopSelf();
			}
		} catch (Throwable e) {
			LogUtlis.e("ALiServiceonStartError=>", e);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtlis.e("onStartCommand", "startcommand");
		// The base implementation calls onStart, which is where the notification and receiver
		// setup happens.
		return super
				.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
