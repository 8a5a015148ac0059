package com.taobao.wwseller.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;
import standin.StartConfig;

@RunWith(RobolectricTestRunner.class)
public class StartWwActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** Launches the launcher entry and waits for the screen it opens after the start config. */
	public static Intent start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartWwActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(StartWwActivity.class, launch).setup();
		return LoginActivityTest.nextScreen();
	}

	@Test
	public void firstRunShowsTheGuideThenTheLoginScreen() throws Exception {
		Intent next = start();
		assertNotNull(next);
		assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
		// the stand-in's answer set the session: its id and the key it gave that session
		assertEquals(StartConfig.sessionKey(LoginState.sessionId), LoginState.desKey);

		next = start();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", Utils.getLocalSave(RuntimeEnvironment.getApplication(), "aliww_config", "guid_config"));
	}

	@Test
	public void guideLeadsToTheLoginScreen() {
		NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		guide.onViewChange(false);
		assertEquals(null, shadowOf(guide).getNextStartedActivity());
		guide.onViewChange(true);
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
