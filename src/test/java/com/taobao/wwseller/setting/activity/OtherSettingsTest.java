package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.WheelView;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User experience, check style and work time: each stores its choice in the account's row. */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {

	@Before
	public void login() throws Exception {
		LoggedIn.login();
	}

	private static AccountModel row(android.content.Context context) {
		return (AccountModel) AppManagerSqlDao.getInstance(context).queryObject("select * from AccountModel where id = ?",
				new String[] { String.valueOf(LoginState.accountManager.accountModel.getId()) }, AccountModel.class);
	}

	@Test
	public void userExperienceChoiceIsStored() {
		UserExperienceActivity screen = Robolectric.buildActivity(UserExperienceActivity.class).setup().get();
		screen.findViewById(R.id.yesBox_li).performClick();
		assertTrue(row(screen).isUserexperience());
		screen.findViewById(R.id.noBox_li).performClick();
		assertEquals(false, row(screen).isUserexperience());
		assertEquals(R.drawable.dx_d, shadowOf(((ImageView) screen.findViewById(R.id.noBox)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void checkStyleShowsTheStoredChoice() {
		CheckStyleActivity screen = Robolectric.buildActivity(CheckStyleActivity.class).setup().get();
		screen.findViewById(R.id.check2_re).performClick();
		assertEquals(2, row(screen).getCheckstyle());
		CheckStyleActivity again = Robolectric.buildActivity(CheckStyleActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.check2).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.check0).getVisibility());
	}

	@Test
	public void workTimeIsSavedFromTheWheels() {
		TimeSetActivity screen = Robolectric.buildActivity(TimeSetActivity.class).setup().get();
		((WheelView) screen.findViewById(R.id.starttime)).setCurrentItem(8);
		// the end wheel now offers 9 to 24
		((WheelView) screen.findViewById(R.id.endtime)).setCurrentItem(9);
		screen.findViewById(R.id.save).performClick();
		assertEquals("8:00-18:00", row(screen).getMessageworktime());
		assertTrue(screen.isFinishing());
	}
}
