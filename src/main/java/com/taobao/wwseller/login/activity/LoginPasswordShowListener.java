package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;

final class LoginPasswordShowListener implements
		android.view.View.OnClickListener {
	LoginPasswordShowListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Turning isGroupOpen on goes through the confirm dialog first. Turning it off takes effect at
	 * once.
	 */
	public final void onClick(View view) {
		if (!activity.isGroupOpen)
			activity.showGroupTipDialog();
		else {
			activity.groupOpenIcon.setImageResource(R.drawable.fx_o);
			activity.isGroupOpen = false;
		}
	}

	final LoginActivity activity;
}
