package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Tapping the ad text opens the ad's page in the browser; an ad without one does nothing.
 */
final class AdTextClickListener implements View.OnClickListener {

	private final GoodFridList goodFriendList;

	AdTextClickListener(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void onClick(View v) {
		if (goodFriendList.adBean != null && goodFriendList.adBean.getWapUrl() != null) {
			goodFriendList.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goodFriendList.adBean.getWapUrl())));
		}
	}
}
