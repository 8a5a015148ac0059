package com.taobao.wwseller.talking.activity;

import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.STYLE;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.appLogin;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.ui.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	static String rows(MessageList list) {
		ListView view = (ListView) list.findViewById(R.id.search_back_helper);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
			FriendTalkingActivityTest.texts(view.getAdapter().getView(i, null, view), texts);
		}
		return texts.toString();
	}

	/** Runs the app until the messages tab lists text, or 20 s pass. */
	static String awaitRows(String text) throws Exception {
		String rows = "";
		for (int i = 0; i < 100 && !rows.contains(text); i++) {
			idle(100);
			Thread.sleep(100);
			rows = rows(MessageList.instance);
		}
		return rows;
	}

	/** The rows the sub-tab shows once clicked. */
	static String tab(int id) {
		MessageList.instance.findViewById(id).performClick();
		return rows(MessageList.instance);
	}

	/** Logs una in on the messages tab, with a conversation from tom (two messages), then one from vera. */
	static void unaWithTwoConversations(PeerClient tom, PeerClient vera) throws Exception {
		appLogin("una", "una123").tabHost.setCurrentTab(0);
		idle(500);
		tom.send("cntaobaouna", 1, 0, 1, STYLE + "Is it new?");
		tom.send("cntaobaouna", 1, 0, 2, STYLE + "Still boxed?");
		awaitRows("Still boxed?");
		Thread.sleep(1100);
		vera.send("cntaobaouna", 1, 0, 3, STYLE + "Hello there");
		awaitRows("Hello there");
	}

	/** Runs the app until una has a system message, or 20 s pass. */
	static void awaitSystemMessage() throws Exception {
		String sql = "select count(*) from MessageModel where contactname='systemmsg'";
		for (int i = 0; i < 100 && AppManagerSqlDao.getInstance().queryInt(sql) == 0; i++) {
			idle(100);
			Thread.sleep(100);
		}
	}

	@Test
	public void eachSubTabListsTheConversationsInItsOrderOrTheSystemMessages() throws Exception {
		PeerClient tom = new PeerClient("tom", "tom123");
		PeerClient vera = new PeerClient("vera", "vera123");
		PeerClient walt = new PeerClient("walt", "walt123");
		unaWithTwoConversations(tom, vera);
		SystemMessageDetailTest.requestFriend(walt, "cntaobaouna");
		awaitSystemMessage();

		// contact time: the latest first, with its clock time
		String rows = tab(R.id.lianxishijian);
		assertTrue(rows, rows.matches(".*Vera, Hello there.*Tom, Still boxed.*"));
		assertTrue(rows, rows.matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
		// waiting time: the longest waiting first, with the time it waits ("... ago")
		rows = tab(R.id.dengdaifenzhong);
		assertTrue(rows, rows.matches(".*Tom.*Vera.*") && rows.contains("\u524d"));
		// unreplied: the most unread first, with its count
		rows = tab(R.id.weihuifushu);
		assertTrue(rows, rows.matches(".*2, Tom.*1, Vera.*"));
		rows = tab(R.id.xitongxiaoxi);
		assertTrue(rows, rows.contains("Walt from the market") && !rows.contains("Tom"));
		tom.close();
		vera.close();
		walt.close();
	}

	@Test
	public void aLongPressRemovesOneOrAllConversationsAndDeleteRemovesTheSystemMessages() throws Exception {
		PeerClient tom = new PeerClient("tom", "tom123");
		PeerClient vera = new PeerClient("vera", "vera123");
		PeerClient walt = new PeerClient("walt", "walt123");
		unaWithTwoConversations(tom, vera);
		SystemMessageDetailTest.requestFriend(walt, "cntaobaouna");
		awaitSystemMessage();
		MessageList list = MessageList.instance;

		// the unreplied tab lists tom's conversation first
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delContact).performClick();
		idle(500);
		assertEquals("[, 1, Vera, Hello there]", rows(list));

		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delAllContact).performClick();
		((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton().performClick();
		idle(500);
		assertEquals("[]", rows(list));

		assertTrue(tab(R.id.xitongxiaoxi).contains("Walt from the market"));
		list.findViewById(R.id.delete_button).performClick();
		((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton().performClick();
		idle(500);
		assertEquals("[]", rows(list));
		tom.close();
		vera.close();
		walt.close();
	}
}
