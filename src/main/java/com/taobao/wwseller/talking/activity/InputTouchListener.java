package com.taobao.wwseller.talking.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击输入框焦点事件
 */
final class InputTouchListener implements View.OnTouchListener {
	final FriendTalkingActivity activity;

	InputTouchListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (activity.smileLayout.getVisibility() == 0) {
			activity.smileLayout.setVisibility(8);
		}
		activity.inputEdit.requestFocusFromTouch();
		return false;
	}
}
