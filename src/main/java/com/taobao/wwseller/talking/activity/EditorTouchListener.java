/*
 * Handles each touch on its view. If the smiley panel is showing, it closes the panel and moves
 * focus to the input box; if the panel is already hidden, it hides the soft keyboard instead.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taobao.wwseller.common.utils.LogUtlis;

final class EditorTouchListener implements View.OnTouchListener {
	final FriendTalkingActivity activity;

	EditorTouchListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		LogUtlis.e("show", "mOnTouchListener");
		if(activity.smileLayout.getVisibility() == View.VISIBLE){
			activity.smileLayout.setVisibility(View.GONE);
			
			activity.inputEdit.requestFocusFromTouch();
		}else{
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(),0);

		}
		// Returning false leaves the touch unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}
}
