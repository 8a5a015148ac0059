package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Delete button. It delegates to the static ManageFriendActivity.showTishi2Dialog for this activity.
 */
final class ManageFriendSyncListener implements
		android.view.View.OnClickListener {
	final ManageFriendActivity activity;

	ManageFriendSyncListener(
			final ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final View view) {
		ManageFriendActivity.showTishi2Dialog(activity);
	}
}
