/*
 * Opens the group history screen for the managed group. It passes groupId under the tribeid key,
 * which is the same key the chat screen's history buttons use.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GroupSettingHistoryClickListener implements View.OnClickListener {
    final ManageGroupSettingActivity activity;


    GroupSettingHistoryClickListener(final ManageGroupSettingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		Bundle bundle = new Bundle();
        bundle.putString("tribeid", activity.groupId);
        
        Intent intent = new Intent(activity, GroupHistoryTalkingMessageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
	}
}
