/*
 * Validates the price edits on the order price screen and, if all of them parse, starts
 * UpdatePriceRequestTask on a new thread. Each sub-order becomes a ClassOrder holding its id, buy
 * amount, unit auction price and the typed discount in cents. The postage field is parsed
 * separately as a float. Any bad input shows a toast and stops before a request is made.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

import java.util.ArrayList;
import java.util.List;

final class UpdatePriceClickListener implements View.OnClickListener {
	final UpdateOrderPriceActivity activity;

	UpdatePriceClickListener(
			UpdateOrderPriceActivity updateorderpriceactivity) {
		activity = updateorderpriceactivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.updateOrderPrice:
			// With no sub-orders list, the update button does nothing.
			if (activity.subOrders != null) {
				List list = new ArrayList();
				String s = "";
				for (int i = 0; i < activity.subOrders.size(); i++) {
					MemberOrderUtils.SubOrderInfo suborderinfo = (MemberOrderUtils.SubOrderInfo) activity.subOrders
							.get(i);
					MemberOrderUtils.ClassOrder classorder = new MemberOrderUtils.ClassOrder();
					classorder.setSid(suborderinfo.getId());
					classorder.setAmount(suborderinfo.getBuyAmount());
					try {
						if (suborderinfo.editText != null) {
							s = suborderinfo.editText.getText().toString();
							// An empty or missing edit means a discount of 0.
							if (s != null && !s.equals("")) {
								if (!UpdateOrderPriceActivity.isValidPrice(s)) {
									UpdateOrderPriceActivity
											.showToast(
													activity,
													"\u5c0f\u6570\u70b9\u540e\u53ea\u80fd\u8f93\u51652\u4f4d");
									classorder.setDiscount(0L);
									return;
								}
								// Converted to cents with rounding: 12.5 gives 1250, and 0.1 times
								// 100 gives 10.000000000000002, which rounds to 10.
								classorder.setDiscount(Math.round(Double
										.parseDouble(s) * 100D));
							} else {
								classorder.setDiscount(0L);
							}
						} else {
							classorder.setDiscount(0L);
						}
					} catch (Exception exception) {
						// A parse error on any row aborts the whole update, and the rows already
						// built are discarded.
						classorder.setDiscount(0L);
						UpdateOrderPriceActivity.showToast(activity,
								"\u8f93\u5165\u7684\u683c\u5f0f\u4e0d\u6b63\u786e");
						return;
					}
					classorder.setSingle(suborderinfo.getAuctionPrice());
					list.add(classorder);
				}

				float f = 0.0F;
				try {
					s = activity.postFreeInput.getText().toString();
					if (s != null && !s.equals("")) {
						if (!UpdateOrderPriceActivity.isValidPrice(s)) {
							UpdateOrderPriceActivity.showToast(activity,
									"\u5c0f\u6570\u70b9\u540e\u53ea\u80fd\u8f93\u51652\u4f4d");
							return;
						}
						// The postage stays in its typed units, not cents, and stays 0 when the
						// field is left empty.
						f = Float.parseFloat(s);
					}
				} catch (Exception exception1) {
					UpdateOrderPriceActivity.showToast(activity,
							"\u8f93\u5165\u7684\u683c\u5f0f\u4e0d\u6b63\u786e");
					return;
				}
				activity.submitDialog.show();
				activity.addDialog(activity.submitDialog);
				(new Thread(new UpdatePriceRequestTask(this, list, f))).start();
				return;
			}
			break;
		case R.id.chat_button:
			activity.finish();
			return;
		}
	}
}
