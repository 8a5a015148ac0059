/*
 * Base wheel adapter that renders each item as text. getView creates a view when none is recycled,
 * finds its text view, fills it from getItemText (null becomes an empty string), and applies the
 * built-in style only when the item resource is -1. Resource -1 means a TextView built in code, 0
 * means no view at all, and any other value is inflated as a layout.
 */
package com.taobao.wwseller.common.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.Gravity;

public abstract class TextWheelAdapter extends ObserverAdapter {
	protected Context		context;
	protected LayoutInflater	inflater;
	protected int			itemResource;
	protected int			textViewId;
	protected int			dropDownResource;
	private int			textColor	= -15724528;
	private int			textSize	= 24;

	protected TextWheelAdapter(Context context) {
		this(context, -1);
	}

	private TextWheelAdapter(Context context, int itemResource) {
		this(context, itemResource, 0);
	}

	private TextWheelAdapter(Context context, int itemResource, int textViewResourceId) {
		this.context = context;
		this.itemResource = -1;
		this.textViewId = 0;
		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	private View createView(int resource, ViewGroup parent) {
		switch (resource) {
			case -1:
				return new TextView(this.context);
			case 0:
				return null;
		}
		return this.inflater.inflate(resource, parent, false);
	}

	/**
	 * With id 0 the view itself must be the TextView, otherwise the result is null. A non-zero id
	 * is looked up inside the view, and a match of the wrong type becomes an
	 * IllegalStateException.
	 */
	private static TextView findTextView(View view, int id) {
		try {
			if ((id == 0) && ((view instanceof TextView))) {
				return (TextView) view;
			}
			return id == 0 ? null : (TextView) view.findViewById(id);
		} catch (ClassCastException localClassCastException) {
			throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView",
			        localClassCastException);
		}
	}

	private void configureTextView(TextView textView) {
		textView.setTextColor(this.textColor);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(this.textSize);
		textView.setLines(1);
		textView.setTypeface(Typeface.SANS_SERIF, 1);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Out-of-range positions return null instead of a view.
		if ((position >= 0) && (position < getItemCount())) {
			if (convertView == null) {
				convertView = createView(this.itemResource, parent);
			}

			TextView textView = findTextView(convertView, this.textViewId);
			if (textView != null) {
				CharSequence itemText = getItemText(position);
				if (itemText == null) {
					itemText = "";
				}
				textView.setText(itemText);
				if (this.itemResource == -1) {
					configureTextView(textView);
				}
			}
			return convertView;
		}
		return null;
	}

	public final View getDropDownView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(this.dropDownResource, parent);
		}

		// The style is applied only to TextViews built in code, never to inflated layouts, which
		// keep their own styling.
		if ((this.dropDownResource == -1) && ((convertView instanceof TextView))) {
			configureTextView((TextView) convertView);
		}
		return convertView;
	}

	protected abstract CharSequence getItemText(int paramInt);

	/**
	 * Lowers the size from 24 to 20; only text views configured after this call pick it up.
	 */
	public final void setSmallTextSize() {
		this.textSize = 20;
	}
}
