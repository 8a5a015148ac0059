package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Click handler that asks the owning blacklist activity to confirm removing the contact from the
 * blacklist (showTishi3Dialog).
 */
final class ManageBlackReloadListener implements
		View.OnClickListener {
	final ManageBlackActivity activity;

	ManageBlackReloadListener(
			ManageBlackActivity manageblackactivity) {
		activity = manageblackactivity;
	}

	@Override
	public final void onClick(final View v) {
		ManageBlackActivity.showTishi3Dialog(activity);
	}
}
