/*
 * Hides the smiley panel when the message edit box is clicked, if the panel is showing. Any
 * exception here is logged instead of thrown.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

final class MsgEditClickListener implements View.OnClickListener {
	final FriendTalkingActivity activity;

	MsgEditClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		try {
			if (activity.smileLayout.getVisibility() == View.VISIBLE)
				activity.smileLayout.setVisibility(View.GONE);
		} catch (Exception localException) {
			LogUtlis.e("mOnMsgEditClickListenerOnClick=>Error",
					localException);
		}
	}
}
