/*
 * Contract for a wheel's data: the item count, a view per row that can reuse an earlier view, a
 * drop-down view, and observer registration for data changes.
 */
package com.taobao.wwseller.common.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract interface WheelAdapter {
	public abstract void registerDataSetObserver(DataSetObserver arg0);

	public abstract void unregisterDataSetObserver(DataSetObserver arg0);

	public abstract View getView(int row, View view, ViewGroup container);

	public abstract View getDropDownView(View view, ViewGroup container);

	public abstract int getItemCount();
}
