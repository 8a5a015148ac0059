/*
 * Wraps one lazily created AlarmManager that repeatedly schedules ALiSysTemCallService to start,
 * and cancels that schedule. The first getInstance(Context) call fixes the context for all later
 * use. getInstance() returns null until that first call has happened.
 */
package com.taobao.wwseller.login.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.taobao.wwseller.common.service.ALiSysTemCallService;
import com.taobao.wwseller.common.utils.LogUtlis;

public class AlarmManagerUtils {

	private static AlarmManagerUtils instance ;
	
	private AlarmManager alarmManager = null;

	private Context context;
	private AlarmManagerUtils(Context context) {
		if (null == alarmManager) {
			this.context = context;
			alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
		}
	}

	public static AlarmManagerUtils getInstance() {
		return instance;
	}

	public static AlarmManagerUtils getInstance(Context context) {
		LogUtlis.e("ALiSysTemCallService", "getInstancec");
		if (null == instance) {
			instance = new AlarmManagerUtils(context);
		}
		return instance;
	}

	public final void stopService(Class servicecalss) {

		// Both fields are set together in the constructor, so this only fails for a null context
		// or a missing alarm service.
		if (null == alarmManager || null == context) {
			return;
		}
		LogUtlis.e("ALiSysTemCallService", "stopService");
		Intent intent = new Intent(context, servicecalss);
		// AlarmManager.cancel matches an alarm by an equal intent and the same request code 0, so
		// stopService(ALiSysTemCallService.class) undoes startService just as stopPolling does.
		PendingIntent sender = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(sender);
	}

	public final void startService() {
		if (null == alarmManager || null == context) {
			return;
		}
		LogUtlis.e("ALiSysTemCallService", "startService");
		Long triggerAtTime = System.currentTimeMillis();
		Intent intent = new Intent(context, ALiSysTemCallService.class);
		PendingIntent sender = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// repeats every 30 seconds
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				triggerAtTime, 30 * 1000, sender);
	}

	public final void stopPolling() {
		LogUtlis.e("stopService", "stopService");
		if (null == alarmManager || null == context) {
			LogUtlis.e("stopService", "null == manager || null == context");
			return;
		}
		LogUtlis.e("ALiSysTemCallService", "stopService");
		Intent intent = new Intent(context, ALiSysTemCallService.class);
		PendingIntent sender = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(sender);
		LogUtlis.e("stopService", "stopOK");

	}

}
