package com.taobao.wwseller.grouptalking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.DateUtil;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;

import java.util.Date;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.TribeMessageDbModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** A group's stored messages, 10 a page, opening on the last page; deleting them all. */
@RunWith(RobolectricTestRunner.class)
public class GroupHistoryTalkingMessageActivityTest {

	static final long TIME = 1700000000000L;

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	static String label(GroupHistoryTalkingMessageActivity history) {
		return ((TextView) history.findViewById(R.id.message_info)).getText().toString();
	}

	/** The texts of the row at position, as the adapter draws it. */
	static String row(GroupHistoryTalkingMessageActivity history, int position) {
		return GroupTalkingActivityTest.texts(history.adapter.getView(position, null, null));
	}

	@Test
	public void historyPagesThroughTheGroupsMessagesAndDeletesThemAll() throws Exception {
		GroupTalkingActivityTest.login("leo", "leo123");
		for (int i = 1; i <= 25; i++) {
			TribeMessageDbModel m = new TribeMessageDbModel();
			m.setAccountid(LoginState.accountManager.accountModel.getId());
			m.setTribeid(i == 3 ? "30002" : "30001");
			m.setContact("cntaobaoleo");
			m.setMessage("message " + i);
			m.setType(i % 2);
			m.setSendtime(TIME + i * 60000L);
			AppManagerSqlDao.getInstance().insertObject("TribeMessageDbModel", m);
		}
		Intent intent = new Intent().putExtra("tribeid", "30001");
		GroupHistoryTalkingMessageActivity history = Robolectric.buildActivity(GroupHistoryTalkingMessageActivity.class, intent)
				.setup().get();
		// 24 of this group: the last page holds 4, the newest last, at the time it was sent
		assertEquals("\u804a\u5929\u8bb0\u5f55  3/3", label(history));
		assertEquals(4, history.adapter.getCount());
		String last = row(history, 3);
		assertTrue(last, last.startsWith("leo|" + DateUtil.getFullSqlDateString(new Date(TIME + 25 * 60000L)) + "|message 25"));
		history.findViewById(R.id.button_next).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  3/3", label(history));
		history.findViewById(R.id.button_head).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  1/3", label(history));
		assertEquals(10, history.adapter.getCount());
		assertTrue(row(history, 0), row(history, 0).contains("|message 1 "));
		history.findViewById(R.id.button_pre).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  1/3", label(history));
		history.findViewById(R.id.button_next).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  2/3", label(history));
		assertTrue(row(history, 0), row(history, 0).contains("|message 12 "));
		history.findViewById(R.id.button_foot).performClick();
		assertEquals("\u804a\u5929\u8bb0\u5f55  3/3", label(history));
		// turned, the screen shows the same group again
		assertEquals("\u804a\u5929\u8bb0\u5f55  3/3",
				label(Robolectric.buildActivity(GroupHistoryTalkingMessageActivity.class, intent).setup().recreate().get()));

		// delete all asks first, then removes this group's messages only
		history.findViewById(R.id.button_del).performClick();
		((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, history.adapter.getCount());
		assertEquals("\u6682\u65e0\u8bb0\u5f55", label(history));
		assertEquals(View.VISIBLE, history.emptyText.getVisibility());
		assertEquals(1, AppManagerSqlDao.getInstance().queryInt("select count(*) from TribeMessageDbModel where tribeid like '3000_'"));
	}
}
