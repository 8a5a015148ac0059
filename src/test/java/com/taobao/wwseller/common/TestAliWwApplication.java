package com.taobao.wwseller.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import com.taobao.wwseller.goodfriend.activity.GoodFridList;
import com.taobao.wwseller.grouptalking.activity.GroupTalkingActivity;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.activity.LoginActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.WindowManager;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.MessageList;

import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.concurrent.LinkedBlockingQueue;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;

import org.robolectric.util.ReflectionHelpers;

import standin.ImStandIn;

/**
 * The app's Application as Robolectric runs it in the tests (it picks up "Test" + the manifest's
 * Application class by itself), made ready for the activities that the main tabs (an
 * ActivityGroup) run inside themselves.
 */
public class TestAliWwApplication extends AliWwApplication {

	/**
	 * Each test runs in a new application with its own files, as in a new process: the database
	 * helper, the connection, the session and the screens of an earlier test are let go.
	 */
	@Override
	public void onCreate() {
		ReflectionHelpers.setStaticField(AppManagerSqlDao.class, "instance", null);
		forActivityGroups(this);
		UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
		super.onCreate();
		// the crash handler ends the process (System.exit): here a failing thread is only reported
		Thread.setDefaultUncaughtExceptionHandler(jvm);
		endEarlierRun();
	}

	/** Logs the account of an earlier test out, as the app does, and lets go of its screens. */
	private static void endEarlierRun() {
		if (LoginState.accountManager != null) {
			LoginState.accountManager.cleanUp();
		}
		LoginState.accountManager = null;
		LoginState.isClosed = false;
		LoginState.canRelogin = false;
		LoginState.netType = "";
		ConnectionManager.onDisconnect("new process");
		SendQueue.queue = new LinkedBlockingQueue(1000);
		WindowManager.init();
		ListTabActivity.instance = null;
		LoginActivity.instance = null;
		MessageList.instance = null;
		GoodFridList.instance = null;
		FriendTalkingActivity.instance = null;
		GroupTalkingActivity.m_instance = null;
		if (ImStandIn.data != null) {
			try {
				ImStandIn.restart();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * On SDK 35 a LocalActivityManager starts its activities through a check of the SDK sandbox
	 * that Robolectric does not support: the flag of that check is set off, as on devices without
	 * the sandbox. Robolectric's getParent() answers its own field, not the parent the activity
	 * was started in: it is told that parent.
	 */
	public static void forActivityGroups(Application application) {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPreCreated(Activity activity, Bundle state) {
				Activity parent = ReflectionHelpers.getField(activity, "mParent");
				if (parent != null) {
					shadowOf(activity).setParent(parent);
				}
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}
}
