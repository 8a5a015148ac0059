/*
 * Opens FriendTalkingActivity for the stranger shown in ManageStrangerActivity, passing contactId
 * and nickname in a Bundle. These are the keys OpenFriendChatListener uses for friends.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class StrangerOpenChatListener implements
		android.view.View.OnClickListener {
	final ManageStrangerActivity activity;

	StrangerOpenChatListener(
			ManageStrangerActivity managestrangeractivity) {
		activity = managestrangeractivity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity,
				FriendTalkingActivity.class);
		final Bundle bundle = new Bundle();
		// contactId carries activity.contact, the same id the delete and blacklist actions use.
		bundle.putString("contactId", activity.contact);
		bundle.putString("nickname", activity.nickName);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
