/*
 * Item-click listener holding its QuickActionList; onItemClick has an empty body, so selecting an
 * item does nothing here.
 */
package com.taobao.wwseller.common.ui;

import android.view.View;
import android.widget.AdapterView;

final class QuickActionListItemClickListener implements AdapterView.OnItemClickListener {
	final QuickActionList quickActionList;
	
	QuickActionListItemClickListener(QuickActionList quickactionlist)
	{
		this.quickActionList = quickactionlist;
	}
	
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
	}
}
