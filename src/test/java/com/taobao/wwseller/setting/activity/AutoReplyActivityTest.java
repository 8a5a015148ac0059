package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;

import com.taobao.wwseller.goodfriend.activity.GoodFridList;

import java.util.List;

import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ImBody;
import standin.ImData;
import standin.ImStandIn;

@RunWith(RobolectricTestRunner.class)
public class AutoReplyActivityTest {

	static List<AutoReplyModel> replies() {
		return AppManagerSqlDao.getInstance().queryList("select * from AutoReplyModel where accountid=?",
				new String[] { String.valueOf(LoginState.accountManager.accountModel.getId()) }, AutoReplyModel.class);
	}

	@Test
	public void addChooseEditAndDeleteReplies() throws Exception {
		LoggedIn.login();
		ChatSetActivity chatSet = Robolectric.buildActivity(ChatSetActivity.class).setup().get();
		// the first visit creates the default reply and chooses it
		AutoReplyActivity autoReply = LoggedIn.open(chatSet, R.id.autoReply, AutoReplyActivity.class);
		assertEquals(1, replies().size());
		assertEquals(chatSet.getString(R.string.autoreply), replies().get(0).getBody());
		assertEquals(replies().get(0).getId(), LoginState.accountManager.accountModel.getAutowhichone());

		boolean on = autoReply.autoReplyOn;
		autoReply.findViewById(R.id.autoreply_re).performClick();
		assertEquals(!on, LoginState.accountManager.accountModel.getAutoreply());
		if (on) {
			autoReply.findViewById(R.id.autoreply_re).performClick();
		}
		assertEquals(chatSet.getString(R.string.autoflag1), ChatSetActivity.autoFlagView.getText().toString());

		AutoReplyEditAllActivity editAll = LoggedIn.open(autoReply, R.id.addbutton, AutoReplyEditAllActivity.class);
		AutoReplyAddActivity add = LoggedIn.open(editAll, R.id.addbutton, AutoReplyAddActivity.class);
		((EditText) add.findViewById(R.id.autoreplycontent)).setText("  Back at 3 pm  ");
		LoggedIn.open(add, R.id.save, AutoReplyEditAllActivity.class);
		assertEquals("Back at 3 pm", replies().get(1).getBody());
		assertEquals(2, autoReply.adapter.getCount());

		// choosing the second reply makes it the one the chat sends
		ListView list = (ListView) autoReply.findViewById(R.id.autoreplylist);
		autoReply.adapter.getView(1, null, list).performClick();
		assertEquals(replies().get(1).getId(), LoginState.accountManager.accountModel.getAutowhichone());

		editAll = Robolectric.buildActivity(AutoReplyEditAllActivity.class).setup().get();
		AutoReplyEditActivity edit = LoggedIn.open(editAll.adapter.getView(1, null, list), AutoReplyEditActivity.class);
		((EditText) edit.findViewById(R.id.autoreplyedit)).setText("Back at 4 pm");
		LoggedIn.open(edit, R.id.save, AutoReplyEditAllActivity.class);
		assertEquals("Back at 4 pm", replies().get(1).getBody());

		edit = LoggedIn.open(editAll.adapter.getView(0, null, list), AutoReplyEditActivity.class);
		edit.findViewById(R.id.delete).performClick();
		edit.dialog.getButton().performClick();
		LoggedIn.idle(100);
		assertEquals(1, replies().size());
		assertEquals("Back at 4 pm", replies().get(0).getBody());
		assertTrue(LoggedIn.nextScreen().getComponent().getClassName().endsWith("AutoReplyEditAllActivity"));
	}

	@Test
	public void theChosenReplyAnswersAMessageWhileAway() throws Exception {
		LoggedIn.login();
		ChatSetActivity chatSet = Robolectric.buildActivity(ChatSetActivity.class).setup().get();
		AutoReplyActivity autoReply = LoggedIn.open(chatSet, R.id.autoReply, AutoReplyActivity.class);
		if (!autoReply.autoReplyOn) {
			autoReply.findViewById(R.id.autoreply_re).performClick();
		}
		GoodFridList.instance.setUserStatus(3);
		LoggedIn.idle(500);

		// the server hands ivy a message from kate, who is offline
		ContentPacket message = new ContentPacket();
		message.setCmd((short) 0);
		message.setAckSeq(1);
		message.setContent("\\TAre you there?");
		ImStandIn.data.online.get("ivy").send(0x01020010, new ImBody(3).s("cntaobaokate")
				.i((int) (System.currentTimeMillis() / 1000)).bytes(message.encode()));
		String reply = null;
		for (AutoReplyModel chosen : replies()) {
			if (chosen.getId() == LoginState.accountManager.accountModel.getAutowhichone()) {
				reply = "[自动回复]" + chosen.getBody();
			}
		}
		String sent = reply;
		assertTrue(LoggedIn.await(() -> {
			synchronized (ImStandIn.data) {
				for (ImData.Offline kept : ImStandIn.data.users.get("kate").offline) {
					if (kept.from.equals("ivy") && kept.text.endsWith(sent)) {
						return true;
					}
				}
			}
			return false;
		}));
	}
}
