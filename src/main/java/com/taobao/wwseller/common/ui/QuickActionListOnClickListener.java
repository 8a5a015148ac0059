package com.taobao.wwseller.common.ui;

import android.view.View;

/**
 * A tap on the list's frame, outside its rows, closes the list.
 */
final class QuickActionListOnClickListener implements View.OnClickListener {
	final QuickActionList quickActionList;

	QuickActionListOnClickListener(QuickActionList quickActionList) {
		this.quickActionList = quickActionList;
	}

	public final void onClick(View view) {
		quickActionList.dismiss();
	}
}
