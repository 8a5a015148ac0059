/*
 * Closes the given alert dialog when its view is clicked; the quick phrase dialog attaches it to
 * its cancel button.
 */
package com.taobao.wwseller.talking.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

	DialogDismissClickListener(QuickPhraseDialogClickListener loadClickListener, AlertDialog dialog) {
		this.owner = loadClickListener;
		this.dialog = dialog;
	}

	final QuickPhraseDialogClickListener owner;
	private final AlertDialog dialog;
}
