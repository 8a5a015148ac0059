/*
 * Dismisses MessageList's confirmDialog when a dialog button is pressed and leaves all message
 * data untouched.
 */
package com.taobao.wwseller.talking.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final MessageList messageList;

	DismissDialogClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		messageList.confirmDialog.dismiss();
	}
}
