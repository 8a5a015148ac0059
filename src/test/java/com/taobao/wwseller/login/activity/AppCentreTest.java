package com.taobao.wwseller.login.activity;

import static com.taobao.wwseller.login.activity.ShangpinActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.app.AppIndex;
import com.taobao.wwseller.app.WwJsService;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The app centre tab, the web app it opens, and the plug-in list with install and uninstall. */
@RunWith(RobolectricTestRunner.class)
public class AppCentreTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	private Intent tabs;

	@Before
	public void login() throws Exception {
		LoginActivityTest.login("alice", "alice123");
		tabs = LoginActivityTest.nextScreen();
	}

	@Test
	public void theAppCentreListsTheUsersAppsAndOpensOneSignedIn() throws Exception {
		AppManagerActivity centre = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
		waitFor(() -> centre.appAdapter.getCount() == 2);
		assertEquals("Shop manager", ((ProfileInfo) centre.appAdapter.getItem(0)).getAccountName());
		assertTrue(centre.appList.isShown());

		centre.appAdapter.getView(0, null, centre.appList).performClick();
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(AppIndex.class.getName(), open.getComponent().getClassName());
		AppIndex index = Robolectric.buildActivity(AppIndex.class, open).setup().get();
		shadowOf((ConnectivityManager) index.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WebView page = (WebView) index.findViewById(R.id.webview);
		waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://login.market.example/member/loginByIm.do?"));
		assertTrue(url, url.contains("&uid=" + LoginState.loginUserId) && url.endsWith("&url=http://apps.example/shop/index.htm&errurl=http://www.market.example"));

		// the page opens a chat with a buyer through the bridge ("wwseller" in the page)
		new WwJsService(index, null, index).totalk("0571-0000001", "bob");
		Intent chat = shadowOf(index).getNextStartedActivity();
		assertEquals(FriendTalkingActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("cntaobaobob", chat.getStringExtra("contactId"));

		// a refresh that arrives after the session ended stops quietly
		LoginState.accountManager.cleanUp();
		LoginState.accountManager = null;
		centre.onPlugDataRefresh();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPlugInIsInstalledAndUninstalledAndItsTabToggled() throws Exception {
		LoginActivityTest.openTabs(tabs);
		SystemPlugsActivity plugs = Robolectric.buildActivity(SystemPlugsActivity.class).setup().get();
		waitFor(() -> plugs.noInstallAdapter.getCount() == 1 && plugs.alreadyInstallAdapter.getCount() == 2);

		plugs.noInstallList.performItemClick(null, 0, 0);
		Intent detail = shadowOf(plugs).getNextStartedActivity();
		assertEquals(0, detail.getIntExtra("isinstall", 1));
		PlugsSettingActivity setting = Robolectric.buildActivity(PlugsSettingActivity.class, detail).setup().get();
		assertTrue(setting.installButton.isShown());
		setting.installButton.performClick();
		waitFor(() -> plugs.alreadyInstallAdapter.getCount() == 3 && plugs.noInstallAdapter.getCount() == 0);
		assertFalse(setting.installButton.isShown());

		setting.findViewById(R.id.uninstallButton).performClick();
		waitFor(() -> plugs.alreadyInstallAdapter.getCount() == 2 && setting.installButton.isShown());

		View tab = ListTabActivity.instance.tabHost.getFourthTabView();
		int shown = tab.getVisibility();
		plugs.findViewById(R.id.shortcutLayout).performClick();
		assertTrue(tab.getVisibility() != shown);
		assertEquals(tab.getVisibility() == View.VISIBLE, LoginState.accountManager.accountModel.getSystemplugisdisplay());
	}
}
