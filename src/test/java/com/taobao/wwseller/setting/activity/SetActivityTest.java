package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ImAppStatus;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

	static AccountModel stored(SetActivity set) {
		return (AccountModel) AppManagerSqlDao.getInstance(set).queryObject("select * from AccountModel where id = ?",
				new String[] { String.valueOf(LoginState.accountManager.accountModel.getId()) }, AccountModel.class);
	}

	static int icon(SetActivity set, int id) {
		return shadowOf(((ImageView) set.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void togglesAreStoredAndStayOnlineIsSetOnTheServer() throws Exception {
		LoggedIn.login();
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

		boolean sound = stored(set).getMessagesoundstate();
		set.findViewById(R.id.messagesoundstate_re).performClick();
		assertEquals(!sound, stored(set).getMessagesoundstate());
		assertEquals(!sound, LoginState.accountManager.accountModel.getMessagesoundstate());
		assertEquals(sound ? R.drawable.fx_o : R.drawable.fx_d, icon(set, R.id.messagesoundstate));
		set.findViewById(R.id.issign_re).performClick();
		assertEquals(set.avatarOn, stored(set).getTouxiangdisplay());

		// with every sound and vibrate off, closing the screen stores ismute 0
		if (set.messageSoundOn) {
			set.findViewById(R.id.messagesoundstate_re).performClick();
		}
		if (set.groupSoundOn) {
			set.findViewById(R.id.groupmessagesoundstate_re).performClick();
		}
		if (set.systemSoundOn) {
			set.findViewById(R.id.systemmessagesoundstate_re).performClick();
		}
		if (set.vibrateOn) {
			set.findViewById(R.id.isviberate_re).performClick();
		}
		AccountModel off = stored(set);
		assertFalse(off.getMessagesoundstate() || off.getGroupmessagesoundstate()
				|| off.getSystemmessagesoundstate() || off.getIsviberate());
		set.findViewById(R.id.cancelButton).performClick();
		assertFalse(stored(set).getIsmute());
		assertTrue(set.isFinishing());

		// stay online in background: the login turns it off; then the server keeps it on and the
		// reply stores its expiry
		String contact = LoginState.accountManager.accountModel.getContact();
		assertTrue(LoggedIn.await(() -> "-999".equals(Utils.getLocalSave(set, "SET_APP_", contact))));
		SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertEquals(R.drawable.fx_o, icon(again, R.id.online_img));
		again.findViewById(R.id.online_bar).performClick();
		assertTrue(LoggedIn.await(() -> "online".equals(ImAppStatus.values.get("ivy"))));
		assertTrue(LoggedIn.await(() -> Long.parseLong(Utils.getLocalSave(again, "SET_APP_", contact)) > System.currentTimeMillis()));
		assertEquals(R.drawable.fx_d, icon(again, R.id.online_img));
	}
}
