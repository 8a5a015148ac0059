package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.view.View;

/**
 * Tapping the search box of the friend list opens the local contact search.
 */
final class SearchClickListener implements View.OnClickListener {

	private final GoodFridList goodFriendList;

	SearchClickListener(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void onClick(View v) {
		goodFriendList.startActivity(new Intent(goodFriendList, SerchFriendActivity.class));
	}
}
