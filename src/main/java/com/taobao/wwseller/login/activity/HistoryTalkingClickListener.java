package com.taobao.wwseller.login.activity;

import android.view.View;

/**
 * Every click goes to HistoryTalkingMessageActivity.showDeleteDialog. The clicked view is not
 * inspected.
 */
final class HistoryTalkingClickListener implements View.OnClickListener {
	HistoryTalkingClickListener(HistoryTalkingMessageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		HistoryTalkingMessageActivity.showDeleteDialog(activity);
	}

	final HistoryTalkingMessageActivity activity;
}
