/*
 * Dismisses the confirmation dialog when the cancel button is pressed. It reaches the dialog
 * through the holder's listener and that listener's host.
 */
package com.taobao.wwseller.talking.activity;

import android.content.DialogInterface;

//取消：关闭确认对话框
final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final ContactDialogClickListener holder;

	CancelDialogClickListener(ContactDialogClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		holder.listener.host.confirmDialog.dismiss();
	}
}
