package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class PreFetchRunnable implements Runnable {
	final PreClickListener outer;

	PreFetchRunnable(final PreClickListener outer) {
		this.outer = outer;
	}

	public final void run() {
		MemberOrderUtils.OrderData od = MemberOrderUtils.getInstance().fetchOrderData(LoginState.loginUserId, outer.activity.contactId, outer.activity.pageBean.prevPage());
		outer.activity.orderData = od;
		Message msg = outer.activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = od;
		outer.activity.handler.sendMessage(msg);
	}
}
