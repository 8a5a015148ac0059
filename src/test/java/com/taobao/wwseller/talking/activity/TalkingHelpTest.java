package com.taobao.wwseller.talking.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class TalkingHelpTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	@Test
	public void anotherAppOpensTheChatOfTheLoggedInUser() throws Exception {
		FriendTalkingActivityTest.appLogin("tom", "tom123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkingHelp.class);
		intent.putExtra("from", "cntaobaotom");
		intent.putExtra("to", "cntaobaouna");
		Robolectric.buildActivity(TalkingHelp.class, intent).setup();
		FriendTalkingActivityTest.idle(500);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FriendTalkingActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("cntaobaouna", opened.getStringExtra("contactId"));
		assertEquals("una", opened.getStringExtra("nickname"));
	}
}
