/*
 * Cancel button of a ManageFriendActivity dialog. It only dismisses the activity's dialog field,
 * so the friend and the screen stay as they are.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class FriendRemoveCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final ManageFriendActivity activity;

	FriendRemoveCancelListener(
			ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		activity.dialog.dismiss();
	}
}
