/*
 * Plain preference whose row is drawn with the app's preference layout instead of the default one.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.taobao.wwseller.R;

public class APreference extends Preference {
	public APreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.preference);
	}
}
