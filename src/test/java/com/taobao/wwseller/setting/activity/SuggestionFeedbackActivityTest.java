package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.FriendsSession;
import com.taobao.wwseller.login.activity.StartWwActivityTest;
import com.taobao.wwseller.login.session.LoginState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Feedback;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SuggestionFeedbackActivityTest {

	private SuggestionFeedbackActivity feedback;

	@Before
	public void open() throws Exception {
		StandIns.start();
		// the app's start: the start-config answer gives the session its own key
		StartWwActivityTest.start();
		LoggedIn.login();
		feedback = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
	}

	private static boolean tip(String text) throws Exception {
		return LoggedIn.await(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() && FriendsSession.shows(dialog.getWindow().getDecorView(), text);
		});
	}

	private static JSONObject received(String text) throws Exception {
		synchronized (Feedback.received) {
			for (JSONObject suggestion : Feedback.received) {
				if (text.equals(suggestion.getString("text"))) {
					return suggestion;
				}
			}
		}
		return null;
	}

	@Test
	public void suggestionReachesTheServer() throws Exception {
		((EditText) feedback.findViewById(R.id.editText1)).setText("Please add a dark theme");
		((EditText) feedback.findViewById(R.id.contactWay)).setText("ivy@shop.example");
		feedback.findViewById(R.id.addbutton).performClick();
		assertTrue(tip("感谢您对旺旺卖家版的支持！"));
		JSONObject got = received("Please add a dark theme");
		assertEquals("ivy@shop.example", got.getString("contact"));
		assertEquals(LoginState.accountManager.accountModel.getContactname(), got.getString("nick"));
		assertEquals("", ((EditText) feedback.findViewById(R.id.editText1)).getText().toString());

		((EditText) feedback.findViewById(R.id.editText1)).setText("Order search is slow");
		((EditText) feedback.findViewById(R.id.contactWay)).setText("");
		feedback.findViewById(R.id.addbutton).performClick();
		assertTrue(LoggedIn.await(() -> received("Order search is slow") != null));
		assertEquals("", received("Order search is slow").getString("contact"));
	}

	@Test
	public void emptySuggestionIsNotSent() throws Exception {
		int before = Feedback.received.size();
		feedback.findViewById(R.id.addbutton).performClick();
		assertTrue(tip("意见内容不能为空！"));
		assertEquals(before, Feedback.received.size());
	}
}
