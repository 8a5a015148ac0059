/*
 * Dispatches login messages on the handler's thread. Code 0 stops networking and starts
 * LoginConnectThread to run doLogin in the background. Code 1 reports a fixed network-error text
 * with code -100. Code 2 reports the string in message.obj with code -100 and skips a null.
 */
package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class LoginHandler extends Handler {
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		LogUtlis.e("handleMessage", (new StringBuilder("msg.what"))
				.append(message.what).toString());
		switch (message.what) {
		case 0:
			ConnectionManager.stopNetWork();
			(new LoginConnectThread(this)).start();
			break;

		case 1:
			activity.onLoginFailed(
					"\u4EB2\uff0c\u7F51\u7EDC\u8FDE\u63A5\u51FA\u73B0\u5F02\u5E38!",
					-100);
			break;

		case 2:
			// message.obj must be a String or null. Any other type throws ClassCastException here.
			String s = (String) message.obj;
			if (s != null)
				activity.onLoginFailed(s, -100);
			break;

		default:
			break;
		}
	}

	final LoginActivity activity;
}
