package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.R;

final class LoginConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	LoginConfirmListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Confirming turns isGroupOpen on. The fx_d icon marks isGroupOpen as true, matching
	 * LoginPasswordShowListener.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.groupOpenIcon.setImageResource(R.drawable.fx_d);
		activity.isGroupOpen = true;
		activity.exitDialog.dismiss();
	}

	final LoginActivity activity;
}
