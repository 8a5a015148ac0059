package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;

/**
 * Sets logoView from message.what: 0 shows fx_d, 1 shows fx_o, and other codes are ignored.
 */
final class ListTabHandler extends Handler {
	ListTabHandler(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		LogUtlis.e("setAppsts", Integer.valueOf(message.what));
		switch (message.what) {
		case 0:
			// While logoView is null, the message changes nothing.
			if (activity.logoView != null)
				activity.logoView.setImageResource(R.drawable.fx_d);
			break;

		case 1:
			if (activity.logoView != null)
				activity.logoView.setImageResource(R.drawable.fx_o);
			break;

		default:
			break;
		}
	}

	final ListTabActivity activity;
}
