package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.io.File;

import net.lorsatec.taobao.db.AppManagerSqlDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatSetActivityTest {

	private FriendTalkingActivity chat;

	/** Logs in and sends jack a message from an open chat. */
	@Before
	public void chatWithJack() throws Exception {
		LoggedIn.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendTalkingActivity.class);
		intent.putExtra("contactId", "cntaobaojack");
		intent.putExtra("nickname", "Jack");
		chat = Robolectric.buildActivity(FriendTalkingActivity.class, intent).setup().get();
		LoggedIn.idle(1000);
		((EditText) chat.findViewById(R.id.EditText_talk)).setText("Hello Jack");
		chat.findViewById(R.id.Button_talk).performClick();
		LoggedIn.idle(1000);
	}

	private static int messages() {
		return AppManagerSqlDao.getInstance().queryInt("select count(*) from MessageModel where accountid="
				+ LoginState.accountManager.accountModel.getId());
	}

	@Test
	public void bubbleOrBarStyleIsAppliedToTheOpenChat() {
		ChatSetActivity set = Robolectric.buildActivity(ChatSetActivity.class).setup().get();
		set.findViewById(R.id.qipao_re).performClick();
		assertEquals(1, LoginState.accountManager.accountModel.getMessagedisplaystyle());
		// bubble rows are view types 0 and 1, bar rows 2 and 3
		assertTrue(chat.talkingAdapter.getItemViewType(0) < 2);
		set.findViewById(R.id.tiaowen_re).performClick();
		assertTrue(chat.talkingAdapter.getItemViewType(0) >= 2);
	}

	@Test
	public void clearingRemovesTheRecordsAndTheImages() throws Exception {
		assertTrue(messages() > 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File image = new File(FriendTalkingActivity.getCameraDir(), "sent.jpg");
		assertTrue(image.createNewFile());

		ChatSetActivity set = Robolectric.buildActivity(ChatSetActivity.class).setup().get();
		set.findViewById(R.id.clearAllJilu).performClick();
		set.dialog.getButton().performClick();
		LoggedIn.idle(100);
		assertEquals(0, messages());

		// clearing the records clears the images too
		assertTrue(LoggedIn.await(() -> !image.exists()));

		File again = new File(FriendTalkingActivity.getCameraDir(), "taken.jpg");
		assertTrue(again.createNewFile());
		ShadowToast.reset();
		set.findViewById(R.id.clearallimage).performClick();
		set.dialog.getButton().performClick();
		LoggedIn.idle(100);
		assertTrue(LoggedIn.await(() -> !again.exists() && set.getString(R.string.chatsetactivity_removeAllImage_ok)
				.equals(ShadowToast.getTextOfLatestToast())));
	}
}
