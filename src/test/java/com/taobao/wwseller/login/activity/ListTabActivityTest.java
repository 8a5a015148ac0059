package com.taobao.wwseller.login.activity;

import static com.taobao.wwseller.login.activity.LoginActivityTest.dialogMessage;
import static com.taobao.wwseller.login.activity.LoginActivityTest.login;
import static com.taobao.wwseller.login.activity.LoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.service.ALiService;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.talking.activity.PeerClient;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.ImStandIn;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ListTabActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	static ListTabActivity loggedIn(String user, String password) throws Exception {
		login(user, password);
		Intent tabs = nextScreen();
		assertEquals(ListTabActivity.class.getName(), tabs.getComponent().getClassName());
		return LoginActivityTest.openTabs(tabs);
	}

	private static boolean online(String user) {
		synchronized (ImStandIn.data) {
			return ImStandIn.data.online.containsKey(user);
		}
	}

	@Test
	public void withoutAnAccountTheTabsOpenTheLoginScreen() {
		LoginState.accountManager = null;
		// finished in onCreate, the screen goes on to no other step of its start
		ListTabActivity tabs = Robolectric.buildActivity(ListTabActivity.class).create().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void exitFromTheMenuEndsTheSession() throws Exception {
		ListTabActivity tabs = loggedIn("mia", "mia123");
		assertTrue(online("mia"));
		shadowOf(tabs).clickMenuItem(3);
		((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
		assertTrue(LoginState.isClosed);
		for (int i = 0; i < 50 && online("mia"); i++) {
			Thread.sleep(100);
		}
		assertFalse(online("mia"));
	}

	@Test
	public void aLoginElsewhereShowsTheForcedOfflineNoticeAndItsOkLogsOut() throws Exception {
		ListTabActivity tabs = loggedIn("mia", "mia123");
		PeerClient elsewhere = new PeerClient("mia", "mia123");
		try {
			String notice = dialogMessage();
			assertTrue(notice, notice.contains("You have been logged out (Your account has logged in somewhere else.)"));
			((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
			assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
			assertEquals(null, LoginState.accountManager);
		} finally {
			elsewhere.close();
		}
	}

	@Test
	public void aUserMarkedForACheckCodeLogsInAfterEnteringIt() throws Exception {
		login("erin", "erin123");
		Intent check = nextScreen();
		assertEquals(CheckSelfCodeAcivity.class.getName(), check.getComponent().getClassName());
		CheckSelfCodeAcivity code = Robolectric.buildActivity(CheckSelfCodeAcivity.class, check).setup().get();
		((EditText) code.findViewById(R.id.checkcodes)).setText("000000");
		code.findViewById(R.id.query).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(dialogMessage() != null);
		((EditText) code.findViewById(R.id.checkcodes)).setText("246810");
		code.findViewById(R.id.query).performClick();
		assertEquals(ListTabActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	/** Mobile data goes up or down (wifi off), with the platform's sticky connectivity broadcast. */
	private static void network(boolean up) {
		Application app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		network.setActiveNetworkInfo(up ? mobile : null);
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean awaitOnline(String user, boolean online) throws Exception {
		for (int i = 0; i < 100 && online(user) != online; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		return online(user) == online;
	}

	@Test
	public void afterTheNetworkGoesAndComesBackTheAppLogsInAgain() throws Exception {
		network(true);
		loggedIn("mia", "mia123");
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ALiService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ALiService.class, service).create().startCommand(0, 1);
		network(false);
		assertTrue(awaitOnline("mia", false));
		network(true);
		assertTrue(awaitOnline("mia", true));
	}

	@Test
	public void aLoginAfterANetworkErrorMaySendAgain() throws Exception {
		ListTabActivity tabs = loggedIn("mia", "mia123");
		tabs.onNetworkError(0);
		// logged out as the forced-offline notice's OK does (ListTabLogoutListener)
		LoginState.accountManager.cleanUp();
		LoginState.accountManager = null;
		loggedIn("mia", "mia123");
		assertTrue(ListTabActivity.connected);
	}
}
