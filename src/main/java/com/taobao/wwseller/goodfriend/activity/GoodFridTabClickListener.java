/*
 * Forwards a click to the owning GoodFridList, passing the clicked view's id to switchTab so that
 * the view id chooses which tab is shown.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

final class GoodFridTabClickListener implements View.OnClickListener {

	final GoodFridList owner;

	GoodFridTabClickListener(GoodFridList goodFridList) {
		owner = goodFridList;
	}

	@Override
	public final void onClick(View view) {
		owner.switchTab(view.getId());
	}
}
