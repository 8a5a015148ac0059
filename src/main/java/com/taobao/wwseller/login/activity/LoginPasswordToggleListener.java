/*
 * Each click changes the activity's isPwdSaved flag and rememberPassIcon image together. After any
 * click, the icon matches the flag.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;

final class LoginPasswordToggleListener implements
		android.view.View.OnClickListener {
	LoginPasswordToggleListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Flips isPwdSaved: fx_d marks true and fx_o marks false.
	 */
	public final void onClick(View view) {
		// Both the icon and the new flag come from the value read here, so a single click flips
		// them exactly once.
		if (activity.isPwdSaved) {
			activity.rememberPassIcon.setImageResource(R.drawable.fx_o);
			activity.isPwdSaved = false;
		} else {
			activity.rememberPassIcon.setImageResource(R.drawable.fx_d);
			activity.isPwdSaved = true;
		}
	}

	final LoginActivity activity;
}
