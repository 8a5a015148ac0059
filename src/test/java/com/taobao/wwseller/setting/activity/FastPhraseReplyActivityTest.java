package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.adapter.FastReplyAdapter;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FastPhraseReplyActivityTest {

	static List<FastReplyModel> phrases() {
		return AppManagerSqlDao.getInstance().queryList("select * from FastReplyModel where accountid=?",
				new String[] { String.valueOf(LoginState.accountManager.accountModel.getId()) }, FastReplyModel.class);
	}

	@Test
	public void phrasesEditedFromAChatReachItsPhraseList() throws Exception {
		LoggedIn.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendTalkingActivity.class);
		intent.putExtra("contactId", "cntaobaojack");
		intent.putExtra("nickname", "Jack");
		FriendTalkingActivity chat = Robolectric.buildActivity(FriendTalkingActivity.class, intent).setup().get();
		chat.quickActionBar.getSecondButton().performClick();
		Dialog chatPhrases = ShadowDialog.getLatestDialog();

		FastPhraseReplyActivity list = LoggedIn.open(chatPhrases.findViewById(R.id.edit_button), FastPhraseReplyActivity.class);
		FastPhraseAddActivity add = LoggedIn.open(list, R.id.addbutton, FastPhraseAddActivity.class);
		((EditText) add.findViewById(R.id.fastPhraseEdit)).setText("Free shipping over 50");
		add.findViewById(R.id.save).performClick();
		assertEquals("Free shipping over 50", phrases().get(0).getBody());
		// the chat's phrase list has it at once
		assertEquals("Free shipping over 50", ((FastReplyModel) FastReplyAdapter.fastReplies.get(0)).getBody());
		list = LoggedIn.follow(FastPhraseReplyActivity.class);

		ListView rows = (ListView) list.findViewById(R.id.kuaijie);
		FastPhraseEditActivity edit = LoggedIn.open(list.adapter.getView(0, null, rows), FastPhraseEditActivity.class);
		((EditText) edit.findViewById(R.id.fastPhraseEdit)).setText("Free shipping over 80");
		edit.findViewById(R.id.save).performClick();
		assertEquals("Free shipping over 80", phrases().get(0).getBody());
		assertEquals("Free shipping over 80", ((FastReplyModel) FastReplyAdapter.fastReplies.get(0)).getBody());
		list = LoggedIn.follow(FastPhraseReplyActivity.class);

		edit = LoggedIn.open(list.adapter.getView(0, null, rows), FastPhraseEditActivity.class);
		edit.findViewById(R.id.delete).performClick();
		edit.dialog.getButton().performClick();
		LoggedIn.idle(100);
		assertEquals(0, phrases().size());
		assertEquals(0, FastReplyAdapter.current.getCount());
		LoggedIn.follow(FastPhraseReplyActivity.class);
	}
}
