package com.taobao.wwseller.common.ui;

/**
 * Told by a NavigationLayout when its page changes; isFinish when the user swiped on past the
 * last page.
 */
public interface OnViewChangeListener {
	void onViewChange(boolean isFinish);
}
