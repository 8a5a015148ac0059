package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.view.View;

/**
 * Tapping the own avatar opens the own profile (MyInforActivity without extras).
 */
final class MainIconClickListener implements View.OnClickListener {

	private final GoodFridList goodFriendList;

	MainIconClickListener(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void onClick(View v) {
		goodFriendList.startActivity(new Intent(goodFriendList, MyInforActivity.class));
	}
}
