package com.taobao.wwseller.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The stored messages with one contact, 10 a page: paging, resending a failed one, deleting all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTalkingMessageActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** The stored messages that match where, with contact for its one parameter. */
	static int count(String where, String contact) {
		return (int) DatabaseUtils.longForQuery(AppManagerSqlDao.getInstance().database,
				"select count(*) from MessageModel where " + where, new String[] { contact });
	}

	/** The view of the row at position that the adapter tags with its message (a failed one). */
	static View tagged(View view) {
		if (view.getTag() instanceof ChatMessage) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = tagged(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void historyPagesResendsAFailedMessageAndDeletesAll() throws Exception {
		LoginActivityTest.login("alice", "alice123");
		LoginActivityTest.nextScreen();
		String contact = "cntaobaodave";
		for (int i = 1; i <= 25; i++) {
			MessageModel m = new MessageModel();
			m.setAccountid(LoginState.accountManager.accountModel.getId());
			m.setContactname(contact);
			m.setBody("message " + i);
			m.setType(i == 25 ? 0 : i % 2);
			m.setDate(1700000000000L + i * 1000L);
			m.setUnread(i == 25 ? 4 : 0);
			AppManagerSqlDao.getInstance().insertObject("MessageModel", m);
		}
		Intent intent = new Intent().putExtra("nickname", "dave").putExtra("contactId", contact).putExtra("messagetype", 1);
		HistoryTalkingMessageActivity history = Robolectric.buildActivity(HistoryTalkingMessageActivity.class, intent).setup().get();
		ListView list = (ListView) history.findViewById(R.id.Talk_History_ListView);
		assertEquals("\u804a\u5929\u8bb0\u5f55  3/3", ShangpinActivityTest.text(history, R.id.message_info));
		assertEquals(5, list.getAdapter().getCount());
		history.findViewById(R.id.button_head).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  1/3", ShangpinActivityTest.text(history, R.id.message_info));
		assertEquals(10, list.getAdapter().getCount());
		history.findViewById(R.id.button_next).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  2/3", ShangpinActivityTest.text(history, R.id.message_info));
		history.findViewById(R.id.button_foot).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  3/3", ShangpinActivityTest.text(history, R.id.message_info));

		// the failed message (the last one) is sent again and its stored row goes
		View failed = tagged(list.getAdapter().getView(4, null, list));
		assertNotNull(failed);
		failed.performClick();
		assertEquals(history.getString(R.string.talk_sendState_ReSendOK), ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("unread=4 and contactname=?", contact));

		history.findViewById(R.id.button_del).performClick();
		ShangpinActivityTest.messageDialog().getButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, count("contactname=?", contact));
		assertEquals("\u6682\u65e0\u8bb0\u5f55", ShangpinActivityTest.text(history, R.id.message_info));
		assertTrue(history.emptyTextView.isShown());
	}
}
