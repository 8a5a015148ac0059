package com.taobao.wwseller.common.ui;

/**
 * Told when the user starts and stops turning a WheelView.
 */
public interface OnWheelScrollListener {
	void onScrollStart();

	void onScrollEnd();
}
