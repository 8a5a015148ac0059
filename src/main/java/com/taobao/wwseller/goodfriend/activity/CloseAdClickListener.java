package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Closes the ad bar: the ad is marked closed, so updateAdBarState keeps the bar hidden.
 */
final class CloseAdClickListener implements View.OnClickListener {

	private final GoodFridList goodFriendList;

	CloseAdClickListener(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void onClick(View v) {
		if (goodFriendList.adBean != null) {
			goodFriendList.adBean.enabled = true;
		}
		goodFriendList.updateAdBarState();
	}
}
