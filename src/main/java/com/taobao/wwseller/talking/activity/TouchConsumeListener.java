/*
 * Consumes every touch on its view by returning true, so the view's own touch handling never runs.
 * Each touch is only logged.
 */
package com.taobao.wwseller.talking.activity;

import android.view.MotionEvent;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

/**
 * 拦截touch事件，不再向下传递
 */
final class TouchConsumeListener implements View.OnTouchListener {
	final SystemMessageDetail detail;

	TouchConsumeListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final boolean onTouch(View v, MotionEvent event) {

		LogUtlis.e("onTouch", "xx");

		return true;
	}
}
