package com.taobao.wwseller.goodfriend.activity;

/**
 * Started when the list is attached to its window: asks for one refresh of the lists from a
 * background thread, so the attach itself does not wait for it.
 */
final class AttachRefreshThread extends Thread {

	private final GoodFridList goodFriendList;

	AttachRefreshThread(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void run() {
		goodFriendList.onDataRefresh(0);
	}
}
