package com.taobao.wwseller.grouptalking.activity;

import static com.taobao.wwseller.goodfriend.FriendsSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.FriendsSession;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivityTest;
import com.taobao.wwseller.talking.activity.PeerClient;

import java.time.Duration;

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

/** The groups tab, a group's settings and its chat: kate of group 20001 (kate, leo), alice of 10001. */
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

	/** Opens the settings of the first group from its row's arrow. */
	static ManageGroupSettingActivity settings(GroupList groups) throws InterruptedException {
		groups.groupAdapter.getView(0, null, groups.listView).findViewById(R.id.self_info_imagebutton_navigation).performClick();
		return next(ManageGroupSettingActivity.class);
	}

	/** The picture of the receive-messages switch: fx_d on, fx_o off. */
	static int receiveSwitch(ManageGroupSettingActivity settings) {
		return shadowOf(((ImageView) settings.findViewById(R.id.isread)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theReceiveSwitchShowsTheServersSettingAfterEachLogin() throws Exception {
		PeerClient bob = new PeerClient("bob", "bob123");
		GroupList groups = login("alice", "alice123");
		assertTrue(await(() -> row(groups).equals("Sellers club||")));
		ManageGroupSettingActivity settings = settings(groups);
		assertEquals("10001", ((TextView) settings.findViewById(R.id.groupid)).getText().toString());
		assertEquals(R.drawable.fx_d, receiveSwitch(settings));

		// alice turns it off: bob's next message to the group does not reach her
		settings.findViewById(R.id.group_talk_check).performClick();
		assertTrue(await(() -> receiveSwitch(settings) == R.drawable.fx_o));
		assertEquals(settings.getString(R.string.group_setting_unread_ok), ShadowToast.getTextOfLatestToast());
		bob.write(new TribeMessageRequest("10001", "\\C0\\S0xa.0xc8\\FSong\\TAnyone here?"));
		assertEquals(0, bob.next(0x06010018).single());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Sellers club||", row(groups));
		groups.listView.performItemClick(groups.groupAdapter.getView(0, null, groups.listView), 0, 0);
		assertEquals("", shown(next(GroupTalkingActivity.class)));
		bob.close();

		// after logging out (as ListTabLogoutListener does) and in again it is still off
		LoginState.accountManager.cleanUp();
		LoginState.accountManager = null;
		GroupList again = login("alice", "alice123");
		assertTrue(await(() -> row(again).equals("Sellers club||")));
		assertEquals(R.drawable.fx_o, receiveSwitch(settings(again)));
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

		// kate receives this group's messages (the server's setting): leo writes to the group, the
		// groups tab counts it unread, and the chat shows it
		View row = groups.groupAdapter.getView(0, null, groups.listView);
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
