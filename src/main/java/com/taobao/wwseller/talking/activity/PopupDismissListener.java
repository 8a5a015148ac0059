/*
 * Resets the talking screen's jtImageButton background to talk_bq_top whenever the attached popup
 * window is dismissed.
 */
package com.taobao.wwseller.talking.activity;

import android.widget.PopupWindow;

import com.taobao.wwseller.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

	@Override
	public final void onDismiss() {
		activity.jtImageButton.setBackgroundResource(R.drawable.talk_bq_top);
	}

	PopupDismissListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
