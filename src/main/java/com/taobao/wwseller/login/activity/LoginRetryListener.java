/*
 * Shows the login progress right away, then posts a message with what 0 to activity.handler, to be
 * delivered after 500 ms.
 */
package com.taobao.wwseller.login.activity;

import android.os.Message;
import android.view.View;

final class LoginRetryListener implements View.OnClickListener {
	LoginRetryListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showLoginProgress();
		Message message = activity.handler.obtainMessage();
		message.what = 0;
		activity.handler.sendMessageDelayed(message, 500L);
	}

	final LoginActivity activity;
}
