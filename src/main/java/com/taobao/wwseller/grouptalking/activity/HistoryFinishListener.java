/*
 * Ends GroupHistoryTalkingMessageActivity on a click, just as the back button listener does.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class HistoryFinishListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryFinishListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	/**
	 * 退出按钮
	 */
	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
