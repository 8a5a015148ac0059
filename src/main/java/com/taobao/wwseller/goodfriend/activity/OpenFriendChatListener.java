/*
 * Opens FriendTalkingActivity for the contact shown in ManageFriendActivity, passing its id and
 * nickname in a Bundle.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class OpenFriendChatListener implements View.OnClickListener {
	final ManageFriendActivity activity;

	OpenFriendChatListener(
			ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity,
				FriendTalkingActivity.class);
		final Bundle bundle = new Bundle();
		// StrangerOpenChatListener passes the same two keys, so chat opens the same way for
		// friends and strangers.
		bundle.putString("contactId", activity.contact);
		bundle.putString("nickname", activity.nickName);
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}
}
