/*
 * Supplies a tab's indicator view: each call inflates the tab_indicator layout and puts the stored
 * drawable into its tab_icon image.
 */
package com.taobao.wwseller.common.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.content.Context;

import com.taobao.wwseller.R;

final class DrawableTabIndicator implements TabIndicator {
	final TabHost2 tabHost;
	
	private final CharSequence label;
	private final Drawable icon;
	
	private DrawableTabIndicator(TabHost2 tabhost, CharSequence charsequence, Drawable drawable)
	{
		tabHost = tabhost;
		label = charsequence;
		icon = drawable;
	}
	
	public final View getIndicatorView()
	{
		LayoutInflater layoutinflater = (LayoutInflater)tabHost.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated against the host's tabWidget to get layout parameters, but
		// attachToRoot is false, so the caller adds it; every call builds a new view.
		View view = layoutinflater.inflate(R.layout.tab_indicator, tabHost.tabWidget, false);
		((ImageView)view.findViewById(R.id.tab_icon)).setImageDrawable(icon);
		return view;
	}

	/**
	 * Package-visible constructor; the byte argument is ignored and all other values go to the
	 * private constructor.
	 */
	DrawableTabIndicator(TabHost2 tabhost, CharSequence charsequence, Drawable drawable, byte byte0)
	{
		this(tabhost, charsequence, drawable);
	}
}
