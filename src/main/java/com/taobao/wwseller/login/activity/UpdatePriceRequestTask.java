/*
 * Worker that sends the validated price changes for one order through MemberOrderUtils and posts
 * the resulting UpdatePriceBean to the activity's handler as message 0.
 */
package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

import java.util.List;

final class UpdatePriceRequestTask implements Runnable {
	final UpdatePriceClickListener owner;
	/**
	 * Built by UpdatePriceClickListener: ClassOrder entries with discounts in cents, with the
	 * postage passed separately as a float.
	 */
	private final List items;
	private final float price;

	UpdatePriceRequestTask(UpdatePriceClickListener updatepricelistener,
			List list, float f) {
		owner = updatepricelistener;
		items = list;
		price = f;
	}

	@Override
	public final void run() {
		long l = owner.activity.orderData.getOrder().getUser().getId();
		String s = owner.activity.orderData.getOrder().getOrderNo();
		String s1 = LoginState.loginUserId;
		// The buyer nick gets the same fixed prefix used for memo updates.
		String s2 = (new StringBuilder("cntaobao")).append(
				owner.activity.orderData.getOrder().getUser().getNick()).toString();
		MemberOrderUtils.UpdatePriceBean updatepricebean = MemberOrderUtils
				.getInstance().updateOrderPrice(items, price, l, s1, s2, s);
		Message message = owner.activity.handler.obtainMessage();
		message.what = 0;
		message.obj = updatepricebean;
		owner.activity.handler.sendMessage(message);
	}
}
