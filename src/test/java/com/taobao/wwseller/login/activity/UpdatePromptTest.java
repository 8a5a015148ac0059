package com.taobao.wwseller.login.activity;

import static com.taobao.wwseller.login.activity.ShangpinActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import standin.StartConfig;

/** At the start, a newer version from the start config is offered; "update now" opens its download. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	@Test
	public void updateNowOpensTheDownload() throws Exception {
		StartConfig.currentVersion = "9.0.0";
		try {
			StartWwActivity start = Robolectric.buildActivity(StartWwActivity.class).setup().get();
			waitFor(() -> ShangpinActivityTest.messageDialog() != null);
			ShangpinActivityTest.messageDialog().getButton().performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(start).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals("http://server.example/download/9.0.0", download.getDataString());
		} finally {
			StartConfig.currentVersion = "1.00.10";
		}
	}
}
