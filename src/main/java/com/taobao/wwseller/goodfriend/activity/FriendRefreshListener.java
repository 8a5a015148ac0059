package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Move-to-blacklist button. It delegates to the static ManageFriendActivity.showTishi1Dialog for
 * this activity.
 */
final class FriendRefreshListener implements
		View.OnClickListener {
	final ManageFriendActivity activity;

	FriendRefreshListener(
			ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final View view) {
		ManageFriendActivity.showTishi1Dialog(activity);
	}
}
