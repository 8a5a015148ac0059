package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class HistoryRefreshListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryRefreshListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
	    // Delete button: asks before deleting all of this tribe's messages.
	    GroupHistoryTalkingMessageActivity.showDeleteDialog(activity);
	}
}
