package com.taobao.wwseller.goodfriend.activity;

import com.taobao.wwseller.goodfriend.session.Session;

/**
 * Loads the own signature for the text under the login id and hands it to the list through
 * onResult, which shows it on the main thread.
 */
final class StatusTextLoadThread extends Thread {

	private final GoodFridList goodFriendList;

	StatusTextLoadThread(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void run() {
		if (Session.ownSignature != null) {
			goodFriendList.onResult(Session.ownSignature);
		}
	}
}
