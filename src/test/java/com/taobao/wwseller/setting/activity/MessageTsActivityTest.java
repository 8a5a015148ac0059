package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTsActivityTest {

	@Test
	public void bothNoticesAreStoredForTheAccount() throws Exception {
		LoggedIn.login();
		MessageTsActivity tips = Robolectric.buildActivity(MessageTsActivity.class).setup().get();
		boolean system = tips.acceptSysMsgOn;
		boolean online = tips.contactOnlineOn;
		tips.findViewById(R.id.acceptSysMsgLayout).performClick();
		tips.findViewById(R.id.contactOnOffNotifyLayout).performClick();
		AccountModel row = (AccountModel) AppManagerSqlDao.getInstance(tips).queryObject(
				"select * from AccountModel where id = ?",
				new String[] { String.valueOf(LoginState.accountManager.accountModel.getId()) }, AccountModel.class);
		assertEquals(!system, row.getAcceptsysmsg());
		assertEquals(!online, row.getContactonlineoffline());
		assertEquals(!system, LoginState.accountManager.accountModel.getAcceptsysmsg());
	}
}
