package com.taobao.wwseller.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.activity.GoodFridList;
import com.taobao.wwseller.login.session.LoginState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ImData;
import standin.ImStandIn;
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
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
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
		// the rows the friends list shows, group by group
		ExpandableListView list = GoodFridList.talkingRecentList;
		ExpandableListAdapter rows = list.getExpandableListAdapter();
		List<String> shown = new ArrayList<String>();
		for (int group = 0; group < rows.getGroupCount(); group++) {
			shown.addAll(texts(rows.getGroupView(group, true, null, list)));
			for (int child = 0; child < rows.getChildrenCount(group); child++) {
				shown.addAll(texts(rows.getChildView(group, child, false, null, list)));
			}
		}
		ImData.User alice = ImStandIn.data.users.get("alice");
		for (ImData.Group group : alice.groups) {
			assertTrue(group.name + " in " + shown, shown.toString().contains(group.name + "    ["));
		}
		for (ImData.Contact contact : alice.contacts) {
			String nick = ImStandIn.data.users.get(contact.id).nick;
			assertTrue(nick + " in " + shown, shown.contains(nick));
		}
		String[] screens = { "MessageList", "GoodFridList", "GroupList", "AppManagerActivity", "MoreActivity" };
		for (int tab = 0; tab < 5; tab++) {
			tabs.tabHost.setCurrentTab(tab);
			assertEquals(screens[tab], tabs.getLocalActivityManager().getCurrentActivity().getClass().getSimpleName());
		}
	}

	@Test
	public void savedUserPickerFillsTheNameAndTheRememberedPassword() {
		AccountManageTest.save("alice", "alice123", 2000);
		AccountModel bob = AccountManageTest.save("bob", "bob123", 1000);
		bob.setIspwdsaved(false);
		AppManagerSqlDao.getInstance().replaceInfo("AccountModel", bob, bob.getId());
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("alice", activity.usernameInput.getText().toString());

		pick(activity, 1);
		assertEquals("bob", activity.usernameInput.getText().toString());
		assertEquals("", activity.passwordInput.getText().toString());
		pick(activity, 0);
		assertEquals("alice", activity.usernameInput.getText().toString());
		assertEquals("alice123", activity.passwordInput.getText().toString());
	}

	private static void pick(LoginActivity activity, int position) {
		activity.findViewById(R.id.imageButton).performClick();
		ListView users = (ListView) activity.dialog.findViewById(R.id.users);
		users.measure(0, 0);
		users.layout(0, 0, 480, 800);
		users.performItemClick(users.getChildAt(position), position, 0);
	}

	@Test
	public void togglesAreKeptPerAccountAndAutoLoginLogsInAtTheNextStart() throws Exception {
		Utils.setLocalSave(RuntimeEnvironment.getApplication(), "aliww_config", "guid_config", "1");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, StartWwActivityTest.start()).setup().get();
		activity.usernameInput.setText("alice");
		activity.passwordInput.setText("alice123");
		activity.findViewById(R.id.isRemeberPass_li).performClick();
		activity.findViewById(R.id.isHideState_li).performClick();
		activity.findViewById(R.id.isSilenceLogin_li).performClick();
		activity.findViewById(R.id.loginButton_li).performClick();
		assertEquals(ListTabActivity.class.getName(), nextScreen().getComponent().getClassName());
		AccountModel alice = AccountManageTest.saved("alice");
		assertTrue(alice.getIshide());
		assertTrue(alice.getIspwdsaved());

		// the next start: the launcher opens the login screen, which logs in without a tap
		Intent login = StartWwActivityTest.start();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		assertTrue(next.isHidden);
		assertEquals(ListTabActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void loginKeepsAtMostTenSavedAccounts() throws Exception {
		for (int i = 0; i < 10; i++) {
			AccountManageTest.save("user" + i, "pw", 100 + i);
		}
		login("alice", "alice123");
		assertEquals(ListTabActivity.class.getName(), nextScreen().getComponent().getClassName());
		List<String> names = AccountManageTest.names();
		assertEquals(10, names.size());
		assertEquals("alice", names.get(0));
		assertFalse(names.contains("user0"));

		// logging in again to a saved account adds no row, so no other account is dropped
		login("alice", "alice123");
		assertEquals(ListTabActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals(names, AccountManageTest.names());
	}

	@Test
	public void cancelOnTheProgressGivesTheLoginUp() {
		LoginActivity activity = login("alice", "alice123");
		Object session = LoginState.accountManager;
		activity.progressDialog.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.progressDialog.isShowing());
		assertTrue(LoginState.accountManager != session);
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
