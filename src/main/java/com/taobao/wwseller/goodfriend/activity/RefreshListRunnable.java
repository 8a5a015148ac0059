package com.taobao.wwseller.goodfriend.activity;

/**
 * Posted by GoodFridList.onDataRefresh: redraws the friend list and the recent contacts.
 */
final class RefreshListRunnable implements Runnable {

	private final GoodFridList goodFriendList;

	RefreshListRunnable(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final void run() {
		if (goodFriendList.talkingAdapter != null) {
			goodFriendList.talkingAdapter.notifyDataSetChanged();
		}
		if (GoodFridList.recentAdapter != null) {
			GoodFridList.recentAdapter.notifyDataSetChanged();
		}
		GoodFridList.updateListVisibility();
	}
}
