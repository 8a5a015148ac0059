/*
 * Wheel adapter over a fixed array: an index gets the element itself when that element is a
 * CharSequence, otherwise its toString, and null when the index is outside the array.
 */
package com.taobao.wwseller.common.wheel;

import android.content.Context;

public final class ArrayWheelAdapter extends TextWheelAdapter {
	public ArrayWheelAdapter(Context context, Object[] items) {
		super(context);
		this.items = items;
	}

	public final CharSequence getItemText(int index) {
		if ((index >= 0) && (index < this.items.length)) {
			Object item = this.items[index];
			if ((item instanceof CharSequence)) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	public final int getItemCount() {
		return this.items.length;
	}

	private Object[]	items;
}
