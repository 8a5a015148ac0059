/*
 * Back button of MoveFriendActivity. It finishes the activity, leaving the friend's group
 * unchanged.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

final class MoveFriendBackListener implements View.OnClickListener {
	final MoveFriendActivity activity;

	MoveFriendBackListener(MoveFriendActivity movefriendactivity) {
		activity = movefriendactivity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
