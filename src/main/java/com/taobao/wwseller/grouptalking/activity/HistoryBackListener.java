/*
 * Ends GroupHistoryTalkingMessageActivity on a click, which returns to the screen that started it.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class HistoryBackListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryBackListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	/**
	 * 返回按钮
	 */
	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
