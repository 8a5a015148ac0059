/*
 * Cancel button of a ManageFriendActivity dialog. It only dismisses the dialog in the activity's
 * dialog field, sending nothing and leaving the screen open.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class FriendDialogCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final ManageFriendActivity activity;

	FriendDialogCancelListener(
			ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		activity.dialog.dismiss();
	}
}
