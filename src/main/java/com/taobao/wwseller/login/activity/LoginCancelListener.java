package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements
		android.content.DialogInterface.OnClickListener {
	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancelling leaves isGroupOpen unchanged and only closes the dialog.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.exitDialog.dismiss();
	}

	final LoginActivity activity;
}
