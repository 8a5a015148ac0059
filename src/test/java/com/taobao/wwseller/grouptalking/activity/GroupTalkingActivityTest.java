package com.taobao.wwseller.grouptalking.activity;

import static com.taobao.wwseller.goodfriend.FriendsSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.FriendsSession;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.talking.activity.FriendTalkingActivityTest;
import com.taobao.wwseller.talking.activity.PeerClient;

import net.lorsatec.taobao.wangwang.packet2.IncomingMessage;
import net.lorsatec.taobao.wangwang.packet2.TribeMessageRequest;
import net.lorsatec.taobao.wangwang.packet2.TribeMessagesResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ImRequest;
import standin.StandIns;

/** The groups tab, a group's settings and its chat, for kate of group 20001 (kate, leo). */
@RunWith(RobolectricTestRunner.class)
public class GroupTalkingActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** Opens the screen that the app starts next. */
	static <T extends Activity> T next(Class<T> type) throws InterruptedException {
		Intent next = FriendsSession.nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Logs in on the login screen and returns the groups tab of the tab screen. */
	static GroupList login(String user, String password) throws InterruptedException {
		ListTabActivity tabs = FriendsSession.tabs(user, password);
		tabs.getTabHost().setCurrentTab(2);
		return (GroupList) tabs.getLocalActivityManager().getCurrentActivity();
	}

	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	static String row(GroupList groups) {
		return groups.groupAdapter.getCount() == 0 ? "" : texts(groups.groupAdapter.getView(0, null, groups.listView));
	}

	static String shown(GroupTalkingActivity chat) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < chat.adapter.getCount(); i++) {
			out.append(texts(chat.adapter.getView(i, null, null)));
		}
		return out.toString();
	}

	@Test
	public void theGroupChatDrawsItsMessagesBetweenTheTitleAndTheInputBar() throws Exception {
		GroupList groups = login("alice", "alice123");
		assertTrue(await(() -> row(groups).startsWith("Sellers club|")));
		groups.listView.performItemClick(groups.groupAdapter.getView(0, null, groups.listView), 0, 0);
		FriendTalkingActivityTest.assertChatDrawn(next(GroupTalkingActivity.class));
	}

	@Test
	public void aMessageOfOneMemberReachesTheOther() throws Exception {
		PeerClient leo = new PeerClient("leo", "leo123");
		GroupList groups = login("kate", "kate123");
		assertTrue(await(() -> row(groups).startsWith("Shop owners|")));

		// kate turns this group's messages on in its settings
		View row = groups.groupAdapter.getView(0, null, groups.listView);
		row.findViewById(R.id.self_info_imagebutton_navigation).performClick();
		ManageGroupSettingActivity settings = next(ManageGroupSettingActivity.class);
		assertEquals("20001", ((TextView) settings.findViewById(R.id.groupid)).getText().toString());
		settings.findViewById(R.id.group_talk_check).performClick();
		assertTrue(await(() -> "1".equals(settings.readSetting)));
		assertEquals(settings.getString(R.string.group_setting_read_ok), ShadowToast.getTextOfLatestToast());

		// leo writes to the group: the groups tab counts it unread, and the chat shows it
		leo.write(new TribeMessageRequest("20001", "\\C0\\S0xa.0xc8\\FSong\\TMorning all"));
		await(() -> row(groups).equals("1|Shop owners||"));
		assertEquals("1|Shop owners||", row(groups));
		groups.listView.performItemClick(row, 0, 0);
		GroupTalkingActivity chat = next(GroupTalkingActivity.class);
		assertTrue(shown(chat), shown(chat).matches("leo\\|[^|]+\\|Morning all *\\|"));
		assertFalse(shown(chat), shown(chat).contains("\\T"));
		assertEquals("Shop owners||", row(groups));

		// kate answers: the stand-in passes it on to leo
		chat.inputEdit.setText("Hello Leo");
		chat.findViewById(R.id.Button_talk).performClick();
		ImRequest push = leo.next(0x06020015);
		TribeMessagesResponse got = new TribeMessagesResponse();
		got.readBody(push.body);
		IncomingMessage message = (IncomingMessage) got.getTribeMsgList().get(0);
		assertEquals("20001", got.getTribeId());
		assertEquals("cntaobaokate", message.getFromId());
		assertTrue(message.getMessage(), message.getMessage().endsWith("\\THello Leo"));
		assertTrue(shown(chat), shown(chat).contains("Hello Leo"));

		// and leo's next message shows in the open chat at once
		leo.write(new TribeMessageRequest("20001", "\\C0\\S0xa.0xc8\\FSong\\TStill there?"));
		assertTrue(await(() -> shown(chat).matches(".*\\|leo\\|[^|]+\\|Still there\\? *\\|")));
		leo.close();
	}
}
