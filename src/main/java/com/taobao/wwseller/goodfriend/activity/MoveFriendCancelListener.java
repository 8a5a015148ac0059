/*
 * Cancel button of the MoveFriendActivity confirm dialog. It only dismisses confirmDialog, so no
 * group change is sent and the group list stays open.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class MoveFriendCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final MoveFriendActivity activity;

	MoveFriendCancelListener(MoveFriendActivity movefriendactivity) {
		activity = movefriendactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.confirmDialog.dismiss();
	}
}
