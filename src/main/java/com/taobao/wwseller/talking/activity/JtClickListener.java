package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

/**
 * Toggles the quick-action bar: closes it when shown, otherwise shows it at the jt layout.
 */
final class JtClickListener implements View.OnClickListener {
	final FriendTalkingActivity activity;

	JtClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		try {
			if (activity.quickActionBar.isShowing()) {
				activity.quickActionBar.dismiss();
			} else {
				activity.onShowBar(activity.jtLayout);
			}

		} catch (Exception localException) {
			LogUtlis.e("dongtaiButtonOnClick=>Error", localException);
		}
	}
}
