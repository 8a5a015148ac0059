/*
 * Opens HistoryTalkingMessageActivity for the friend being managed, passing nickname, contactId
 * and a messagetype of 1 in a Bundle.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.login.activity.HistoryTalkingMessageActivity;

final class OpenHistoryListener implements View.OnClickListener {
	final ManageFriendActivity activity;

	OpenHistoryListener(ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity,
				HistoryTalkingMessageActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("nickname",
				activity.nickName);
		bundle.putString("contactId",
				activity.contact);
		// StrangerOpenHistoryListener also sends messagetype 1, so friends and strangers share
		// this value.
		bundle.putInt("messagetype",
				1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
