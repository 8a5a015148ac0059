/*
 * Acts as a dialog button listener that ignores both the dialog passed in and the button pressed.
 * It only touches the activity's exitDialog field.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class LoginDismissListener implements
		android.content.DialogInterface.OnClickListener {
	LoginDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the activity's exitDialog, the same as LoginCancelListener.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.exitDialog.dismiss();
	}

	final LoginActivity activity;
}
