package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The limits on auto replies: at most 10, at most 200 GBK bytes, no two alike. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyAddActivityTest {

	@Before
	public void openAutoReplies() throws Exception {
		LoggedIn.login();
		Robolectric.buildActivity(AutoReplyActivity.class).setup();
	}

	private static int count() {
		return AutoReplyActivityTest.replies().size();
	}

	/** Types the text on the add screen and saves; returns the toast shown, or null. */
	private static String add(String text) {
		AutoReplyAddActivity add = Robolectric.buildActivity(AutoReplyAddActivity.class).setup().get();
		((EditText) add.findViewById(R.id.autoreplycontent)).setText(text);
		ShadowToast.reset();
		add.findViewById(R.id.save).performClick();
		// a saved one leads back to the list
		shadowOf(add).getNextStartedActivity();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void atMostTenReplies() {
		for (int i = 0; i < 9; i++) {
			AutoReplyModel reply = new AutoReplyModel();
			reply.setBody("Reply " + i);
			reply.setAccountid(LoginState.accountManager.accountModel.getId());
			AppManagerSqlDao.getInstance().insertValues("AutoReplyModel", ReflectUtils.getContentValues(reply));
		}
		AutoReplyEditAllActivity editAll = Robolectric.buildActivity(AutoReplyEditAllActivity.class).setup().get();
		editAll.findViewById(R.id.addbutton).performClick();
		assertEquals(AutoReplyAddActivity.class.getName(),
				shadowOf(editAll).getNextStartedActivity().getComponent().getClassName());
		assertNull(add("Reply 9"));
		assertEquals(10, count());
		editAll.findViewById(R.id.addbutton).performClick();
		assertEquals("自动回复短语最多只能创建10条", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editAll).getNextStartedActivity());
	}

	@Test
	public void atMost200Bytes() {
		String hundred = new String(new char[100]).replace('\0', '好');
		assertEquals("自动回复短语不能超过200个字符", add(hundred + "a"));
		assertEquals(0, count());
		assertNull(add(hundred));
		assertEquals(1, count());
	}

	@Test
	public void noTwoAlike() {
		assertNull(add("Back soon"));
		assertEquals("自动回复短语不能重复", add("  Back soon "));
		assertEquals("自动回复短语不能为空", add("   "));
		assertEquals(1, count());
	}
}
