package com.taobao.wwseller.login.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.taobao.wwseller.login.listener.LoginStatusListener;
import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.out.model.Packet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login answers as the protocol layer reports them (AliwwServiceUtil, system packets) and what
 * AccountManager makes of them for the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStatusHandlingTest {
	private final List<String> calls = new ArrayList<String>();
	private AccountManager account;
	private AliwwServiceUtil service;

	@Before
	public void setUp() {
		AppManager.context = RuntimeEnvironment.getApplication();
		AppManagerSqlDao.getInstance(AppManager.context);
		account = new AccountManager();
		LoginState.accountManager = account;
		service = account.aliwwService;
		LoginState.bindId = "bind-7";
		account.setLoginStatusListener(new LoginStatusListener() {
			public void onLoginSucceed(String message, int code) { calls.add("succeed " + code); }
			public void onLoginFailed(String errorMsg, int errorCode) { calls.add("failed " + errorCode + " " + errorMsg); }
			public void onLoginChanged(String message, int code) { calls.add("changed " + code); }
			public void onCheckResult(int state, String message) { calls.add("check " + state); }
		});
	}

	private void deliver(int type, int code, Object payload) {
		Message msg = Message.obtain();
		msg.arg1 = 3;
		msg.obj = new Packet(type, code, payload);
		service.handleMessage(msg);
	}

	@Test
	public void acceptedLoginMarksTheAccountLoggedIn() {
		deliver(6, 0, "cntaobaoivy");
		assertEquals(1, account.loginStatus);
		assertTrue(calls.isEmpty());
	}

	@Test
	public void serverErrorGoesOfflineWithItsTextOnce() {
		deliver(4, 2, null);
		assertEquals(3, account.loginStatus);
		assertEquals("[failed 2 Wrong password.]", calls.toString());
		deliver(4, 1, null); // the listener was dropped with the first error
		assertEquals(1, calls.size());
	}

	@Test
	public void aMessageWrittenWhileOfflineIsKeptAndTheAccountStaysOffline() {
		deliver(4, 2, null);
		account.accountModel = new AccountModel("ivy");
		account.accountModel.setId(7);
		account.sendMessage("cntaobaobob", "see you");
		assertEquals(3, account.loginStatus);
		assertNotNull(AppManagerSqlDao.getInstance().queryObject("select * from MessageModel where contactname = ?",
				new String[] { "cntaobaobob" }, MessageModel.class));
	}

	@Test
	public void lostNetworkIsReportedButKeepsTheSession() {
		deliver(100, 0, null);
		assertEquals("[failed -1 亲，网络连接出现异常!]", calls.toString());
		assertEquals(0, account.loginStatus);
	}

	@Test
	public void checkCodeIsAskedOnlyUntilTheDeviceIsBound() {
		deliver(15, 0, null);
		assertEquals("[check 0]", calls.toString());
		deliver(15, 2, null); // passed: the bind id is recorded
		assertTrue(ALiLoginUtils.isBound());
		calls.clear();
		deliver(15, 0, null);
		assertTrue(calls.isEmpty());
		assertFalse(account.loginStatus == 3);
	}
}
