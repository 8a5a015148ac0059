/*
 * Process-wide handler for uncaught exceptions, installed by init, which keeps the previous
 * default handler as a fallback. On a crash it tears the session down. It unregisters the shared
 * connectivity receiver, stops alarm polling, commits a statistics event, uninitializes tbs,
 * closes windows and activities, stops ALiService, clears notifications and disconnects. It then
 * starts LoginActivity in a new task with the stored account id and password for an immediate
 * login, and finally kills the process.
 */
package com.taobao.wwseller.common.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.statistic.TBS;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.activity.LoginActivity;
import com.taobao.wwseller.login.utils.AlarmManagerUtils;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.WindowManager;
import com.taobao.wwseller.login.utils.tbs.TbsUninitializer;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.lang.Thread.UncaughtExceptionHandler;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

public final class CrashHandler implements UncaughtExceptionHandler {
	private static CrashHandler instance = new CrashHandler();
	/**
	 * Set from outside; on a crash both are passed to LoginActivity, and accountId is 0 if never
	 * set.
	 */
	public String password = null;
	public int accountId;
	private Context context;
	private UncaughtExceptionHandler defaultHandler;
	private Map attributes = new HashMap();

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	public final static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Must run before any crash, because handleException and uncaughtException both use context;
	 * the handler it replaces becomes the fallback.
	 */
	public final void init(Context ctx) {
		context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private boolean handleException(Throwable exception) {
		LogUtlis.e("unerror", "handleException");
		// A null throwable is the only case that returns false, which lets uncaughtException hand
		// it to the earlier handler.
		if (exception == null) {
			return false;
		}
		try {
			if (NetCheckReceiver.instance != null) {
				try {
					context.unregisterReceiver(NetCheckReceiver.instance);
				} catch (Exception e) {
					LogUtlis.e("doLoginerror", e);
				}
				NetCheckReceiver.instance = null;
			}
			AlarmManagerUtils.getInstance(context).stopPolling();

			// Wrapped on its own so a failed statistics commit does not skip the teardown that
			// follows.
			try {
				TBS.Ext.commitEvent(1);
			} catch (Exception e) {
				LogUtlis.e("commitCrashError", e);
			}

			TbsUninitializer.uninitialize();// 退出时添加对tbs退出的处理。
			WindowManager.finishAll();
			context.stopService(new Intent(context, ALiService.class));
			NotifyManager.cancelAllNotifications();
			ConnectionManager.onDisconnect("uncaughtException");

			if (null != ListTabActivity.instance) {
				ListTabActivity.instance.finish();
			}
			if (null != FriendTalkingActivity.instance) {
				FriendTalkingActivity.instance.finish();
			}
			final Intent intent = new Intent(context, LoginActivity.class);
			// NEW_TASK is needed to start an activity from a context that need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putInt("accountid", accountId);
			bundle.putString("password", password);
			bundle.putBoolean("idnowlogin", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtlis.e("unerror", e);
		}
		LogUtlis.e("unerror", exception);
		return true;
	}

	public final void uncaughtException(Thread thread, Throwable exception) {
		LogUtlis.e("unerror", "uncaughtException");
		// The earlier handler runs only when handleException returns false, that is for a null
		// throwable; if no earlier handler exists, the else branch runs instead.
		if (!handleException(exception) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, exception);
		} else {
			LogUtlis.e("unerror", "uncaughtException");
			// These repeat steps from handleException, so they still run if its teardown threw
			// before reaching them.
			context.stopService(new Intent(context, ALiService.class));
			NotifyManager.cancelAllNotifications();
			ConnectionManager.onDisconnect("uncaughtException");
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
