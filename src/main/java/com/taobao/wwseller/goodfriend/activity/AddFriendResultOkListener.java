package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

/**
 * Closing a reply message of the add-friend screen, by its button or by cancelling it.
 */
final class AddFriendResultOkListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final AddFriendDetailActivity addFriendDetailActivity;

	AddFriendResultOkListener(AddFriendDetailActivity addFriendDetailActivity) {
		this.addFriendDetailActivity = addFriendDetailActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		addFriendDetailActivity.finishAfterResult();
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		addFriendDetailActivity.finishAfterResult();
	}
}
