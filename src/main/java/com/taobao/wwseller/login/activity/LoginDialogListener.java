package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

/**
 * Only type 1 acts. With isMute set, showLoginProgress runs before doLogin; otherwise doLogin runs
 * alone. Other types just let the dialog close.
 */
final class LoginDialogListener implements
		android.content.DialogInterface.OnClickListener {
	LoginDialogListener(LoginActivity activity, int i) {
		this.activity = activity;
		type = i;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		if (type == 1 && activity.isMute) {
			activity.showLoginProgress();
			activity.doLogin();
		} else if (type == 1) {
			activity.doLogin();
		}
	}

	final LoginActivity activity;
	private final int type;
}
