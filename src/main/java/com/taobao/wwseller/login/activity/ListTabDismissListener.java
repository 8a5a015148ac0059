/*
 * Dismisses the activity's dialog field on any button. The dialog passed in and the button index
 * are ignored.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class ListTabDismissListener implements
		android.content.DialogInterface.OnClickListener {
	ListTabDismissListener(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.dialog.dismiss();
	}

	final ListTabActivity activity;
}
