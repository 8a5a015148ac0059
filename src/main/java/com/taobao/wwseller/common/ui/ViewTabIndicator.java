/*
 * Tab indicator that returns the view held in its field and does not inflate one.
 */
package com.taobao.wwseller.common.ui;

import android.view.View;

final class ViewTabIndicator implements TabIndicator {
	private View view;
	
	public final View getIndicatorView()
	{
		return view;
	}

}
