/*
 * Opens the group history screen from the chat. It passes the activity's tribeId under the tribeid
 * key that the history activity is also given elsewhere.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 群对话记录按钮
 */
final class TalkingHistoryButtonListener implements View.OnClickListener {
    final GroupTalkingActivity activity;

    TalkingHistoryButtonListener(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(activity, GroupHistoryTalkingMessageActivity.class);
		Bundle bunble = new Bundle();
		bunble.putString("tribeid", activity.tribeId);
		intent.putExtras(bunble);
		activity.startActivity(intent);
		
	}
}
