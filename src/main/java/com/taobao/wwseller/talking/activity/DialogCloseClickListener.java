package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

final class DialogCloseClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View arg0) {
		try {
			// Dismiss is skipped when the bar is not showing. toggleImageSourceDialog runs either
			// way, unless quickActionBar is null.
			if (activity.quickActionBar.isShowing()) {
				activity.quickActionBar.dismiss();
			}
			FriendTalkingActivity.toggleImageSourceDialog(activity);
		} catch (Exception barError) {
			LogUtlis.e("mBarError", barError);
		}
	}

	DialogCloseClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
