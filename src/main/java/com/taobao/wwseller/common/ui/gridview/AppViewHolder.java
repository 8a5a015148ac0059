/*
 * Keeps a cell's icon and label, so recycled cells reuse them without searching the layout.
 */
package com.taobao.wwseller.common.ui.gridview;

import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class AppViewHolder {
	AsyncImageView icon;
	TextView label;
	final AppAdapter adapter;

	AppViewHolder(AppAdapter appadapter)
	{
		adapter = appadapter;
	}
	
}
