/*
 * Handles the price update result on the price screen's thread. It dismisses the submit dialog and
 * shows the server message on success or a fixed failure text otherwise; on success it also asks
 * the orders screen to refresh. Only message 0 is acted on, and other codes are ignored.
 */
package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class UpdatePriceHandler extends Handler {
	final UpdateOrderPriceActivity activity;

	UpdatePriceHandler(UpdateOrderPriceActivity updateorderpriceactivity) {
		activity = updateorderpriceactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0: // '\0'
			if (activity.submitDialog != null)
				activity.submitDialog.dismiss();
			MemberOrderUtils.UpdatePriceBean updatepricebean = (MemberOrderUtils.UpdatePriceBean) message.obj;
			LogUtlis.e("mUpdatePriceBean==>",
					(new StringBuilder("===>")).append(updatepricebean)
							.toString());
			if (updatepricebean != null) {
				String s = updatepricebean.getStatus();
				String s1 = updatepricebean.getMessage();
				// Anything other than a non-null bean whose status is exactly success counts as
				// failure, and no refresh is triggered.
				if (s == null || !s.equals("success")) {
					// Skipping the dialog on a finishing activity avoids attaching it to a closing
					// window.
					if (!activity.isFinishing())
						UpdateOrderPriceActivity.showResult(activity,
							"\u4fee\u6539\u8ba2\u5355\u4ef7\u683c\u5931\u8d25!");
					return;
				} else {
					if (!activity.isFinishing())
						UpdateOrderPriceActivity.showResult(activity, s1);
					// The orders screen unregisters when it is destroyed.
					if (LoginState.accountManager.updateOrderDataRefreshListener != null)
						LoginState.accountManager.updateOrderDataRefreshListener.onOrderDataRefresh();
					return;
				}
			} else {
				if (!activity.isFinishing())
					UpdateOrderPriceActivity.showResult(activity,
						"\u4fee\u6539\u8ba2\u5355\u4ef7\u683c\u5931\u8d25!");
				return;
			}
		default:
			return;
		}
	}
}
