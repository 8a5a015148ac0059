package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

final class DongtaiButtonClickListener implements View.OnClickListener {
	final FriendTalkingActivity activity;

	DongtaiButtonClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		try {
			if (activity.barShowing) {
				activity.barPopup.dismiss();
				activity.barShowing = false;
			} else {
				activity.barShowing = true;
				activity.onShowBar(activity.barAnchor);
			}

		} catch (Exception localException) {
			LogUtlis.e("dongtaiButtonOnClick=>Error", localException);
		}
	}
}
