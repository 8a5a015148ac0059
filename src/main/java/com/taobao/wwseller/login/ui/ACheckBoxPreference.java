/*
 * Check-box preference that keeps the stock CheckBoxPreference behaviour but draws its row with
 * the app's preference_checkbox layout.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.taobao.wwseller.R;

public class ACheckBoxPreference extends CheckBoxPreference {

	public ACheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.preference_checkbox);
	}
}
