package com.taobao.wwseller.goodfriend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.FriendsSession;

import net.lorsatec.taobao.db.model.MessageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The replies of the add-friend screen: the text shown for each code, and which ones end it. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendDetailActivityTest {

	private AddFriendDetailActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AddFriendDetailActivity.class,
				new Intent().putExtra("contactname", "cntaobaobob").putExtra("nicktname", "")).setup().get();
	}

	private static MessageModel reply(String contact, int id, String body) {
		MessageModel model = new MessageModel(body);
		model.setContactname(contact);
		model.setId(id);
		return model;
	}

	/** Shows the reply, checks its text and closes the message with its button. */
	private void answer(MessageModel model, boolean sent, String text) {
		if (sent) {
			activity.onMessageSent(model);
		} else {
			activity.onMessageReceived(model);
		}
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(FriendsSession.shows(dialog.getWindow().getDecorView(), text));
		activity.alertDialog.getButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addResultCodes() {
		// The peer's verify settings come first (nothing asked); then the replies to the request.
		activity.onMessageReceived(reply("cntaobaobob", 0, ""));
		// A reply about another member is not for this screen.
		activity.onMessageSent(reply("cntaobaoann", 9, ""));
		assertTrue(activity.alertDialog == null);
		// A wrong answer keeps the screen open for another try.
		answer(reply("cntaobaobob", 32, ""), true, "校验问题答案错误");
		assertFalse(activity.isFinishing());
		// A code without a text of its own gets the general failure, and ends the screen.
		answer(reply("cntaobaobob", 77, ""), true, "添加好友失败！");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void peerPolicyReplies() {
		activity.onMessageReceived(reply("cntaobaobob", 16, "Favourite colour?"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.q_info).getVisibility());
		assertEquals("Favourite colour?", ((TextView) activity.findViewById(R.id.q_info)).getText().toString());
		answer(reply("cntaobaobob", 2, ""), false, "该用户拒绝被任何人添加！");
		assertTrue(activity.isFinishing());
	}
}
