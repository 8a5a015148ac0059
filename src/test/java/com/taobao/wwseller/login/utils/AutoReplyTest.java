package com.taobao.wwseller.login.utils;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.os.Message;

import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.login.model.SessionModel;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.cache.SettingCache;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.db.model.AutoReplyModel;
import net.lorsatec.taobao.db.model.MessageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto reply to incoming chat messages (AliwwServiceUtil) while the account is busy or away. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {
	private AccountManager account;
	private AppManagerSqlDao db;
	private long time = 1000L;

	@Before
	public void setUp() {
		AppManager.context = RuntimeEnvironment.getApplication();
		Status.loadStatuses(AppManager.context.getResources());
		db = AppManagerSqlDao.getInstance(AppManager.context);
		account = new AccountManager();
		LoginState.accountManager = account;
		LoginState.userCache.clear();
		SettingCache.items = null;
		account.initManagers();
		account.loginStatus = 2;
		AccountModel model = new AccountModel("ivy");
		model.setContact("cntaobaoivy");
		model.setId((int) db.insertObject("AccountModel", model));
		AutoReplyModel reply = new AutoReplyModel();
		reply.setAccountid(model.getId());
		reply.setBody("back soon");
		model.setAutoreply(true);
		model.setAutowhichone((int) db.insertObject("AutoReplyModel", reply));
		account.accountModel = model;
		account.accountState = new SessionModel();
		account.accountState.account = model;
	}

	private void receive(String from) {
		MessageModel msg = new MessageModel("hello");
		msg.setContactname(from);
		msg.setType(1);
		msg.setDate(time);
		msg.setMid(time++);
		Message m = Message.obtain();
		m.arg1 = 1;
		m.obj = new PendingChatMessage(account.aliwwService, msg, null);
		account.aliwwService.handleMessage(m);
	}

	private int replies() {
		return (int) DatabaseUtils.longForQuery(db.database, "select count(*) from MessageModel where type=0 and body=? and accountid=?",
				new String[] { "[自动回复]back soon", String.valueOf(account.accountModel.getId()) });
	}

	@Test
	public void awayAccountAnswersEachContactAtMostThreeTimes() {
		account.accountState.status = Status.findById(3);
		for (int i = 0; i < 4; i++)
			receive("cntaobaobob");
		assertEquals(3, replies());
		receive("cntaobaocarl");
		assertEquals(4, replies());
	}

	@Test
	public void contactOnMobileGetsOneAnswer() {
		account.accountState.status = Status.findById(2);
		account.getOrCreateContact("cntaobaobob").status = Status.findById(35);
		receive("cntaobaobob");
		receive("cntaobaobob");
		assertEquals(1, replies());
	}

	@Test
	public void onlineAccountDoesNotAnswer() {
		account.accountState.status = Status.findById(1);
		receive("cntaobaobob");
		assertEquals(0, replies());
	}
}
