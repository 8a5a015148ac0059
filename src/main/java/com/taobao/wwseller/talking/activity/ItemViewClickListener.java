/*
 * Forwards each tap on a message row to FriendTalkingActivity.onMessageItemClick with the tapped
 * view and its position; the row id is ignored.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemViewClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView arg0, View v, int arg2, long arg3) {
		FriendTalkingActivity.onMessageItemClick(activity, v, arg2);

	}

	ItemViewClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
