package com.taobao.wwseller.talking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ClipboardManager;
import android.content.Intent;
import android.app.AlertDialog;
import android.text.style.ImageSpan;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.QuickActionList;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.goodfriend.FriendsSession;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyHelp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class FriendTalkingActivityTest {

	static final String STYLE = "\\C0\\S0xa.0xc8\\FSong\\T";

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Logs in on the login screen; returns the tab screen it leads to, once online. */
	static ListTabActivity appLogin(String user, String password) throws Exception {
		ListTabActivity tabs = FriendsSession.tabs(user, password);
		for (int j = 0; j < 100 && !(LoginState.accountManager.loginStatus == 2 && ListTabActivity.connected); j++) {
			idle(100);
			Thread.sleep(50);
		}
		idle(1000);
		return tabs;
	}

	static FriendTalkingActivity openChat(String contactId, String nickname) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendTalkingActivity.class);
		intent.putExtra("contactId", contactId);
		intent.putExtra("nickname", nickname);
		FriendTalkingActivity chat = Robolectric.buildActivity(FriendTalkingActivity.class, intent).setup().get();
		idle(1000);
		return chat;
	}

	/** The texts of the chat's rows, as its adapter draws them. */
	static String shown(FriendTalkingActivity chat) {
		ListView list = (ListView) chat.findViewById(R.id.Talk_History_ListView);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < chat.talkingAdapter.getCount(); i++) {
			texts(chat.talkingAdapter.getView(i, null, list), texts);
		}
		return texts.toString();
	}

	static void texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	/** Runs the app until the chat shows text, or 20 s pass. */
	static String awaitShown(FriendTalkingActivity chat, String text) throws Exception {
		String shown = "";
		for (int i = 0; i < 100 && !shown.contains(text); i++) {
			idle(100);
			Thread.sleep(100);
			shown = shown(chat);
		}
		return shown;
	}

	/** Where a view is drawn in its window: its top and its bottom. */
	static int[] drawn(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new int[] {at[1], at[1] + view.getHeight()};
	}

	/** A chat as drawn: the title on top, the input bar at the bottom of the screen, the messages between. */
	public static void assertChatDrawn(Activity chat) {
		int[] title = drawn(chat.findViewById(R.id.talk_title));
		int[] list = drawn(chat.findViewById(R.id.Talk_History_ListView));
		int[] bar = drawn(chat.findViewById(R.id.talk_input_bar));
		String where = Arrays.toString(title) + Arrays.toString(list) + Arrays.toString(bar);
		assertTrue(where, title[0] < title[1] && title[1] <= list[0] && list[0] < list[1] && list[1] <= bar[0]);
		assertEquals(where, chat.getWindow().getDecorView().getHeight(), bar[1]);
	}

	@Test
	public void bobsChatDrawsItsMessagesBetweenTheTitleAndTheInputBar() throws Exception {
		appLogin("alice", "alice123");
		FriendTalkingActivity chat = openChat("cntaobaobob", "Bob");
		awaitShown(chat, "See you tomorrow");
		assertChatDrawn(chat);
		ListView list = (ListView) chat.findViewById(R.id.Talk_History_ListView);
		assertTrue(list.getChildCount() > 0);
	}

	@Test
	public void twoLoggedInUsersExchangeAMessageAndTheChatShowsBoth() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		appLogin("tom", "tom123");
		FriendTalkingActivity chat = openChat("cntaobaouna", "Una");

		chat.inputEdit.setText("Is the blue one in stock?");
		chat.findViewById(R.id.Button_talk).performClick();
		idle(500);
		ContentPacket got = una.nextMessage(0);
		assertNotNull(got);
		assertTrue(got.getContent(), got.getContent().endsWith("\\TIs the blue one in stock?"));
		assertTrue(shown(chat), shown(chat).contains("Is the blue one in stock?"));

		una.send("cntaobaotom", 1, 0, 77, STYLE + "Yes, two left");
		String shown = awaitShown(chat, "Yes, two left");
		assertTrue(shown, shown.contains("Yes, two left"));
		ContentPacket ack = una.nextMessage(4);
		assertNotNull(ack);
		assertEquals(77, ack.getAckSeq());
		una.close();
	}

	@Test
	public void aMessageWhileItsChatIsClosedIsNotifiedAndTheNotificationOpensTheChat() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		appLogin("tom", "tom123");
		una.send("cntaobaotom", 1, 0, 9, STYLE + "Do you ship abroad?");
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
			idle(100);
			Thread.sleep(100);
		}
		Notification notice = shadowOf(notifications).getAllNotifications().get(0);
		assertTrue(notice.tickerText.toString(), notice.tickerText.toString().contains("Do you ship abroad?"));
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		Robolectric.buildActivity(NotifyHelp.class, tap).setup();
		idle(500);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FriendTalkingActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("cntaobaouna", opened.getStringExtra("contactId"));
		una.close();
	}

	@Test
	public void aMessageToAnOfflineUserArrivesAtItsNextLogin() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		una.send("cntaobaovera", 1, 0, 5, STYLE + "See you at noon");
		una.close();
		Thread.sleep(500);
		appLogin("vera", "vera123");
		FriendTalkingActivity chat = openChat("cntaobaouna", "Una");
		String shown = awaitShown(chat, "See you at noon");
		assertTrue(shown, shown.contains("See you at noon"));
	}

	@Test
	public void theSmileAndPhrasePanelsFillTheInputAndThePeerGetsTheirText() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		appLogin("tom", "tom123");
		FastReplyModel phrase = new FastReplyModel();
		phrase.setBody(" free shipping");
		phrase.setAccountid(LoginState.accountManager.accountModel.getId());
		AppManagerSqlDao.getInstance().insertValues("FastReplyModel", ReflectUtils.getContentValues(phrase));
		FriendTalkingActivity chat = openChat("cntaobaouna", "Una");

		chat.findViewById(R.id.Button_Smile).performClick();
		idle(200);
		assertEquals(View.VISIBLE, chat.smileLayout.getVisibility());
		chat.smileGrid.performItemClick(null, 5, 5);
		assertEquals(1, chat.inputEdit.getText().getSpans(0, 5, ImageSpan.class).length);
		chat.quickActionBar.getSecondButton().performClick();
		ListView phrases = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.kuaijie);
		phrases.getAdapter().getView(0, null, phrases).performClick();
		assertEquals("/:005 free shipping", chat.inputEdit.getText().toString());

		chat.findViewById(R.id.Button_talk).performClick();
		ContentPacket got = una.nextMessage(0);
		assertTrue(got.getContent(), got.getContent().endsWith("\\T/:005 free shipping"));
		una.close();
	}

	@Test
	public void theMessageMenuCopiesOpensDialsAndTextsAndTheRecentListSwitchesChats() throws Exception {
		PeerClient tom = new PeerClient("tom", "tom123");
		PeerClient vera = new PeerClient("vera", "vera123");
		appLogin("una", "una123");
		vera.send("cntaobaouna", 1, 0, 1, STYLE + "Hello there");
		tom.send("cntaobaouna", 1, 0, 2, STYLE + "See http://shop.example/a or call 13812345678");
		FriendTalkingActivity chat = openChat("cntaobaotom", "Tom");
		awaitShown(chat, "call 13812345678");
		ListView list = (ListView) chat.findViewById(R.id.Talk_History_ListView);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("See http://shop.example/a or call 13812345678", clipboard.getText().toString());
		shadowOf(menu).clickOnItem(1);
		Intent opened = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://shop.example/a", opened.getDataString());
		shadowOf(menu).clickOnItem(3);
		opened = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, opened.getAction());
		assertEquals("tel:13812345678", opened.getDataString());
		shadowOf(menu).clickOnItem(4);
		opened = shadowOf(chat).getNextStartedActivity();
		assertEquals("13812345678", opened.getStringExtra("address"));

		chat.findViewById(R.id.lateButton).performClick();
		// the popup lists the conversations, the unread first
		ListView recent = QuickActionList.listView;
		recent.getAdapter().getView(0, null, recent).performClick();
		assertTrue(chat.isFinishing());
		opened = shadowOf(chat).getNextStartedActivity();
		assertEquals("cntaobaovera", opened.getStringExtra("contactId"));
		tom.close();
		vera.close();
	}
}
