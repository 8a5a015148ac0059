/*
 * On touch, closes the smiley panel if it is showing and always requests focus for the input box.
 */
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
		if (activity.smileLayout.getVisibility() == View.VISIBLE) {
			activity.smileLayout.setVisibility(View.GONE);
		}
		activity.inputEdit.requestFocusFromTouch();
		// Returning false lets the edit box still handle the touch itself, for example placing the
		// cursor.
		return false;
	}
}
