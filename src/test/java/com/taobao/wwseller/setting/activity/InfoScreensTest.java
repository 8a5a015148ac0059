package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.taobao.wwseller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	@Test
	public void versionScreenShowsTheVersion() {
		VersionMessageActivity version = Robolectric.buildActivity(VersionMessageActivity.class).setup().get();
		String text = ((TextView) version.findViewById(R.id.version)).getText().toString();
		assertTrue(text, text.contains("1.00.10"));
	}

	@Test
	public void callUsDialsTheNumberShown() {
		CallUsActivity callUs = Robolectric.buildActivity(CallUsActivity.class).setup().get();
		TextView phone = (TextView) callUs.findViewById(R.id.tellphone);
		phone.performClick();
		Intent dial = shadowOf(callUs).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone.getText(), dial.getDataString());
	}

	@Test
	public void staticPagesCloseWithBack() {
		for (Class<? extends Activity> page : new Class[] { QunMessageSetActivity.class,
				ChatDisplayNumActivity.class, ChatStyleActivity.class }) {
			Activity screen = Robolectric.buildActivity(page).setup().get();
			screen.findViewById(R.id.returnButton).performClick();
			assertTrue(page.getSimpleName(), screen.isFinishing());
		}
	}
}
