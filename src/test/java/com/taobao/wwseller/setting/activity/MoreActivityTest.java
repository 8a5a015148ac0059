package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.activity.SystemPlugsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void eachRowOpensItsScreen() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		int[] rows = { R.id.setLayout, R.id.plugLayout, R.id.help_re, R.id.suggestion, R.id.version };
		Class<?>[] screens = { SetActivity.class, SystemPlugsActivity.class, HelpActivity.class,
				SuggestionFeedbackActivity.class, VersionMessageActivity.class };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			Intent next = shadowOf(more).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}
}
