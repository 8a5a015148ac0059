package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * The button beside the search box empties it.
 */
final class ClearSearchClickListener implements View.OnClickListener {

	private final GoodFridList goodFriendList;

	ClearSearchClickListener(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void onClick(View v) {
		goodFriendList.searchEdit.setText("");
	}
}
