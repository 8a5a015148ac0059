/*
 * Base wheel adapter that keeps a lazily created list of data-set observers; unregistering before
 * any registration does nothing. By default it supplies no drop-down view.
 */
package com.taobao.wwseller.common.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class ObserverAdapter implements WheelAdapter {
	public final void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList();
		}
		// Nothing checks for duplicates, so the same observer can be added twice, and one remove
		// call then drops only one copy.
		observers.add(observer);
	}

	public final void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	public View getDropDownView(View convertView, ViewGroup parent) {
		return null;
	}

	private List	observers;
}
