/*
 * Opens GroupHistoryTalkingMessageActivity from the chat screen. It passes tribeId under the
 * tribeid key in the same way as the history button listener.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class TalkingHistoryClickListener implements View.OnClickListener {
    final GroupTalkingActivity activity;

    TalkingHistoryClickListener(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, GroupHistoryTalkingMessageActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("tribeid", activity.tribeId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		
	}
}
