/*
 * Mirrors the edited text into the open friend's alias after every change. The other two callbacks
 * do nothing.
 */
package com.taobao.wwseller.talking.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {

	InputTextWatcher(FriendTalkingActivity host) {
		this.host = host;
	}

	public final void afterTextChanged(Editable s) {
		// Without a friend the edit is not stored anywhere.
		if (host.friend != null) {
			host.friend.alias = s.toString();
		}

	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	final FriendTalkingActivity host;
}
