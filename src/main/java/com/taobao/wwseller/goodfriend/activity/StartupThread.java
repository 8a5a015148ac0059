package com.taobao.wwseller.goodfriend.activity;

/**
 * Started at the end of GoodFridList.onCreate: has the ad bar set up (GoodFriendListHandler,
 * what 0) once the screen is built.
 */
final class StartupThread extends Thread {

	private final GoodFridList goodFriendList;

	StartupThread(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void run() {
		goodFriendList.refreshHandler.sendEmptyMessage(0);
	}
}
