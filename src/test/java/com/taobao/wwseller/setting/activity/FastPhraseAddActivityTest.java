package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The limits on quick phrases: at most 50, at most 400 characters, no two alike. */
@RunWith(RobolectricTestRunner.class)
public class FastPhraseAddActivityTest {

	@Before
	public void login() throws Exception {
		LoggedIn.login();
	}

	private static int count() {
		return FastPhraseReplyActivityTest.phrases().size();
	}

	/** Types the text on the add screen and saves; returns the toast shown, or null. */
	private static String add(String text) {
		FastPhraseAddActivity add = Robolectric.buildActivity(FastPhraseAddActivity.class).setup().get();
		((EditText) add.findViewById(R.id.fastPhraseEdit)).setText(text);
		ShadowToast.reset();
		add.findViewById(R.id.save).performClick();
		// a saved one leads back to the list
		shadowOf(add).getNextStartedActivity();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void atMostFiftyPhrases() {
		for (int i = 0; i < 49; i++) {
			FastReplyModel phrase = new FastReplyModel();
			phrase.setBody("Phrase " + i);
			phrase.setAccountid(LoginState.accountManager.accountModel.getId());
			AppManagerSqlDao.getInstance().insertValues("FastReplyModel", ReflectUtils.getContentValues(phrase));
		}
		FastPhraseReplyActivity list = Robolectric.buildActivity(FastPhraseReplyActivity.class).setup().get();
		list.findViewById(R.id.addbutton).performClick();
		assertEquals(FastPhraseAddActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertNull(add("Phrase 49"));
		assertEquals(50, count());
		list.findViewById(R.id.addbutton).performClick();
		assertEquals("快捷短语最多只能创建50条", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void atMost400Characters() {
		String full = new String(new char[400]).replace('\0', '好');
		assertEquals("快捷短语内容不能超过400个字", add(full + "a"));
		assertEquals(0, count());
		assertNull(add(full));
		assertEquals(1, count());
	}

	@Test
	public void noTwoAlike() {
		assertNull(add("Free shipping"));
		assertEquals("快捷短语内容不能重复", add(" Free shipping  "));
		assertEquals("快捷短语内容不能为空", add(""));
		assertEquals(1, count());
	}
}
