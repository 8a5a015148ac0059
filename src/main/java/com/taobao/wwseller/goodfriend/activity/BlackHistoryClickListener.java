package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.login.activity.HistoryTalkingMessageActivity;

/**
 * Opens the chat history for the blacklisted contact, with the same extras as OpenHistoryListener.
 */
final class BlackHistoryClickListener implements View.OnClickListener {
	final ManageBlackActivity activity;

	BlackHistoryClickListener(ManageBlackActivity manageblackactivity) {
		activity = manageblackactivity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity, HistoryTalkingMessageActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("nickname", activity.nickName);
		bundle.putString("contactId", activity.contact);
		bundle.putInt("messagetype", 1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
