package com.taobao.wwseller.common.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the list when a row is chosen.
 */
final class QuickActionListDefaultItemListener implements AdapterView.OnItemClickListener {
	final QuickActionList quickActionList;

	QuickActionListDefaultItemListener(QuickActionList quickActionList) {
		this.quickActionList = quickActionList;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		quickActionList.dismiss();
	}
}
