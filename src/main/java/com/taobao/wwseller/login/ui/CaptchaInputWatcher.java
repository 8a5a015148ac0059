/*
 * Enables the captcha dialog's confirm button only while the input field holds at least one
 * character, so empty text can't be submitted, and does nothing when no dialog is open.
 */
package com.taobao.wwseller.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class CaptchaInputWatcher implements TextWatcher {
	public final void afterTextChanged(Editable s) {}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (CaptchaDialogManager.dialog != null) {
			Button btnConfirm = CaptchaDialogManager.dialog.getButton();
			if (s.length() > 0) {
				btnConfirm.setEnabled(true);
			} else {
				btnConfirm.setEnabled(false);
			}
		}
	}
}
