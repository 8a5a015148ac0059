/*
 * When a button in the dialog is clicked, exitApplication is called for the activity first, and
 * the dialog is dismissed afterwards.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class ListTabClearListener implements
		android.content.DialogInterface.OnClickListener {
	ListTabClearListener(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		ListTabActivity.exitApplication(activity);
		dialoginterface.dismiss();
	}

	final ListTabActivity activity;
}
