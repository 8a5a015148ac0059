package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

/**
 * The cancel button of the login progress: the attempt is given up and the session reset.
 */
final class LoginProgressCancelListener implements
		android.content.DialogInterface.OnClickListener {
	LoginProgressCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.cancelLogin();
	}

	final LoginActivity activity;
}
