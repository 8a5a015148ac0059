/*
 * Click handler for the add button in a search result row. It opens AddFriendDetailActivity for
 * the searched contact, taking the keyword and friend name from the adapter's activity, unless the
 * hit is the logged-in user.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;

final class AddFriendClickListener2 implements View.OnClickListener {

	final FriendListAdapter adapter;

	AddFriendClickListener2(final FriendListAdapter frienditemadapter) {
		adapter = frienditemadapter;
	}

	@Override
	public final void onClick(View v) {
		// When keyword equals loginUserId, a toast replaces the add screen. keyword is the full id,
		// prefix included.
		if (LoginState.loginUserId
				.equals(adapter.activity.searchKeyword)) {

			NotifyManager.showToast("不能添加自己为好友哦");
		} else {
			final Intent intent = new Intent(adapter.activity,
					AddFriendDetailActivity.class);
			// StrangerAddDetailListener uses the same two keys, so both launch points must stay in
			// step.
			intent.putExtra("contactname", adapter.activity.searchKeyword);
			intent.putExtra("nicktname", adapter.activity.friendName);
			adapter.activity.startActivity(intent);
		}
	}
}
