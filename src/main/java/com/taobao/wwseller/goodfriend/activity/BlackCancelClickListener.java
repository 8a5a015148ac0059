package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Back button of the blacklist entry screen. It finishes the screen.
 */
final class BlackCancelClickListener implements View.OnClickListener {
	final ManageBlackActivity activity;

	BlackCancelClickListener(ManageBlackActivity manageblackactivity) {
		activity = manageblackactivity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
