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
	    // Refresh button. The activity handles the reload.
	    activity.reloadMessage();
	}
}
