/*
 * Drives ListTabActivity's loadingDialog from message.what. Code 0 shows a fixed message, code 1
 * dismisses the dialog, and code 3 dismisses it and calls refreshTabs(2). Other codes are only
 * logged.
 */
package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.ui.ProgressDialog2;

final class ListTabDialogHandler extends Handler {
	ListTabDialogHandler(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		LogUtlis.e("onShowDialogError", Integer.valueOf(message.what));
		switch (message.what) {
		case 0:
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog
						.setMessage("\u65AD\u7EBF\u91CD\u8FDE\u6210\u529F,\u6B63\u5728\u52A0\u8F7D\u6570\u636E.....");
			} else {
				// A dialog that exists but is not showing is replaced with a new cancelable
				// ProgressDialog2 rather than shown again.
				activity.loadingDialog = new ProgressDialog2(activity);
				activity.loadingDialog
						.setMessage("\u65AD\u7EBF\u91CD\u8FDE\u6210\u529F,\u6B63\u5728\u52A0\u8F7D\u6570\u636E.....");
				activity.loadingDialog.setCancelable(true);
				activity.loadingDialog.show();
			}
			break;

		case 1:
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			break;

		case 3:
			LogUtlis.e("onShowDialogError", Integer.valueOf(3));
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			// The tabs are refreshed even when no dialog was showing.
			activity.refreshTabs(2);
			break;

		default:
			break;
		}
	}

	final ListTabActivity activity;
}
