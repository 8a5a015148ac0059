package com.taobao.wwseller.goodfriend.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.goodfriend.session.Session;

/**
 * Receives the texts that GoodFridList.onResult hands over as what 0 and shows them as the own
 * signature under the login id.
 */
final class MarqueeTextHandler extends Handler {

	private final GoodFridList goodFriendList;

	MarqueeTextHandler(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0 && GoodFridList.statusText != null) {
			Session.statusMessage = (String) msg.obj;
			GoodFridList.statusText.setText(Session.statusMessage);
		}
	}
}
