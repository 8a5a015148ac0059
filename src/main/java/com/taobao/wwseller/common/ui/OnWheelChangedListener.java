package com.taobao.wwseller.common.ui;

/**
 * Told the new current item each time a WheelView's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(int newValue);
}
