package com.taobao.wwseller.talking.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.activity.ListTabActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	@Test
	public void aReceivedMessageListsItsConversationWithTheUnreadCount() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		ListTabActivity tabs = FriendTalkingActivityTest.appLogin("tom", "tom123");
		tabs.tabHost.setCurrentTab(0);
		FriendTalkingActivityTest.idle(500);
		una.send("cntaobaotom", 1, 0, 11, FriendTalkingActivityTest.STYLE + "Any discount today?");
		String rows = "";
		for (int i = 0; i < 100 && !rows.contains("Any discount today?"); i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(100);
			rows = rows(MessageList.instance);
		}
		assertTrue(rows, rows.contains("Una") && rows.contains("Any discount today?") && rows.contains("1"));
		una.close();
	}
}
