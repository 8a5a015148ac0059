package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class InitialFetchRunnable implements Runnable {
	final ShangpinActivity activity;

	InitialFetchRunnable(final ShangpinActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 6;
		activity.handler.sendMessage(msg);
		MemberOrderUtils.OrderData od = MemberOrderUtils.getInstance().fetchOrderData(LoginState.loginUserId, activity.contactId, 1);
		activity.orderData = od;
		msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = od;
		activity.handler.sendMessage(msg);
	}
}
