package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.activity.LoginActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.WindowManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/** Logs in as ivy (stubs/standin/im-data.txt) through the login screen against the stand-ins. */
final class LoggedIn {

	static ListTabActivity login() throws Exception {
		StandIns.start();
		// a fresh start: the screens and the account of an earlier test are not this run's; the
		// account logs out as the log-out menu does (ListTabLogoutListener)
		WindowManager.init();
		if (LoginState.accountManager != null) {
			LoginState.accountManager.cleanUp();
			LoginState.accountManager = null;
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText("ivy");
		((EditText) login.findViewById(R.id.password)).setText("ivy123");
		login.findViewById(R.id.loginButton_li).performClick();
		Intent tabs = nextScreen();
		assertEquals(ListTabActivity.class.getName(), tabs.getComponent().getClassName());
		ListTabActivity main = Robolectric.buildActivity(ListTabActivity.class, tabs).setup().get();
		idle(500);
		return main;
	}

	/** Runs the main looper (and the app's threads) until a screen is started, or 20 s pass. */
	static Intent nextScreen() throws Exception {
		for (int i = 0; i < 200; i++) {
			idle(100);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Opens the screen that a click on the view of from starts. */
	static <T extends Activity> T open(Activity from, int view, Class<T> type) throws Exception {
		return open(from.findViewById(view), type);
	}

	/** Opens the screen that a click on the view starts. */
	static <T extends Activity> T open(View view, Class<T> type) throws Exception {
		view.performClick();
		return follow(type);
	}

	/** Opens the screen the app started last, which has to be of the given type. */
	static <T extends Activity> T follow(Class<T> type) throws Exception {
		Intent intent = nextScreen();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until the condition holds, or 10 s pass. */
	static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			idle(100);
			if (condition.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
