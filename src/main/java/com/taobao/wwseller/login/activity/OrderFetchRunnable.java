package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class OrderFetchRunnable implements Runnable {
	final ShangpinHandler outer;

	OrderFetchRunnable(final ShangpinHandler outer) {
		this.outer = outer;
	}

	public final void run() {
		MemberOrderUtils.OrderData od = MemberOrderUtils.getInstance().fetchOrderData(LoginState.loginUserId, outer.shangpinActivity.contactId, outer.shangpinActivity.pageBean.setPage(1));
		outer.shangpinActivity.orderData = od;
		Message msg = outer.shangpinActivity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = od;
		outer.shangpinActivity.handler.sendMessage(msg);
	}
}
