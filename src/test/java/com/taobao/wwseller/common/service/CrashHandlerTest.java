package com.taobao.wwseller.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taobao.wwseller.login.activity.LoginActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionTidiesUpAndRelaunchesLoginToLogInAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NetCheckReceiver.instance = new NetCheckReceiver();
		CrashHandler handler = CrashHandler.getInstance();
		handler.accountId = 3;
		handler.password = "secret";

		// The part of uncaughtException before the process is killed.
		Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		assertTrue((Boolean) handle.invoke(handler, new IllegalStateException("boom")));

		assertNull(NetCheckReceiver.instance);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("idnowlogin", false));
		assertEquals(3, intent.getIntExtra("accountid", -1));
		assertEquals("secret", intent.getStringExtra("password"));
	}
}
