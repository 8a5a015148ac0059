package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class QuantityFetchRunnable implements Runnable {
	final RefreshClickListener outer;

	QuantityFetchRunnable(final RefreshClickListener outer) {
		this.outer = outer;
	}

	public final void run() {
		int currentPage;
		try {
			currentPage=Integer.parseInt(outer.activity.currentPageEdit.getText().toString().trim());
		} catch (NumberFormatException e) {
			currentPage=1;
		}
		MemberOrderUtils.OrderData od = MemberOrderUtils.getInstance()
				.fetchOrderData(LoginState.loginUserId, outer.activity.contactId, outer.activity.pageBean.setPage(currentPage));
		outer.activity.orderData = od;
		Message msg = outer.activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = od;
		outer.activity.handler.sendMessage(msg);
	}
}
