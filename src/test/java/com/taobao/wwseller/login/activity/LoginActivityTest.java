package com.taobao.wwseller.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.wwseller.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** Types name and password on a new login screen and taps login. */
	static LoginActivity login(String user, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.usernameInput.setText(user);
		activity.passwordInput.setText(password);
		activity.findViewById(R.id.loginButton_li).performClick();
		return activity;
	}

	/** Runs the main looper (and the app's threads) until the app starts a screen, or 20 s pass. */
	static Intent nextScreen() throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Runs the main looper until a dialog other than the login progress shows its message. */
	static String dialogMessage() throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				List<String> texts = texts(dialog.getWindow().getDecorView());
				if (!texts.contains(RuntimeEnvironment.getApplication().getString(R.string.logining_one))) {
					return String.join("\n", texts);
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view.isShown() && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	static ListTabActivity openTabs(Intent intent) throws Exception {
		ListTabActivity tabs = Robolectric.buildActivity(ListTabActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return tabs;
	}

	@Test
	public void loginOpensTheFiveTabsAndTheFriendsTabShowsTheContacts() throws Exception {
		login("alice", "alice123");
		Intent next = nextScreen();
		assertNotNull(next);
		assertEquals(ListTabActivity.class.getName(), next.getComponent().getClassName());
		ListTabActivity tabs = openTabs(next);
		Activity friends = tabs.getLocalActivityManager().getCurrentActivity();
		assertEquals("GoodFridList", friends.getClass().getSimpleName());
		List<String> shown = texts(tabs.getWindow().getDecorView());
		for (String tab : new String[] { "Messages", "Friends", "Groups", "Apps", "More" }) {
			assertTrue(tab + " in " + shown, shown.contains(tab));
		}
		String all = shown.toString();
		assertTrue(all, all.contains("Bob") || all.contains("bob"));
		assertTrue(all, all.contains("Carol") || all.contains("carol"));
	}

	@Test
	public void wrongPasswordShowsTheServersError() throws Exception {
		login("alice", "wrong");
		String message = dialogMessage();
		assertNotNull(message);
		assertTrue(message, message.contains("Wrong password"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void emptyNameOrPasswordIsRefusedBeforeConnecting() throws Exception {
		login("", "alice123");
		assertTrue(dialogMessage().contains("Please enter your member name."));
		login("alice", "");
		assertTrue(dialogMessage().contains("Please enter your password."));
	}
}
