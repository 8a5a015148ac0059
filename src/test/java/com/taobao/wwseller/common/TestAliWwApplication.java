package com.taobao.wwseller.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import net.lorsatec.taobao.db.AppManagerSqlDao;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app's Application as Robolectric runs it in the tests (it picks up "Test" + the manifest's
 * Application class by itself), made ready for the activities that the main tabs (an
 * ActivityGroup) run inside themselves.
 */
public class TestAliWwApplication extends AliWwApplication {

	@Override
	public void onCreate() {
		// each test runs in a new application with its own files: the database helper opened by an
		// earlier test is let go, as in a new process
		ReflectionHelpers.setStaticField(AppManagerSqlDao.class, "instance", null);
		forActivityGroups(this);
		super.onCreate();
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
