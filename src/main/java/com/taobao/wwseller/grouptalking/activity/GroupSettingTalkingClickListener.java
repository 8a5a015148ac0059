/*
 * Opens GroupTalkingActivity for the managed group. It passes groupId under tribeid and the group
 * info's userId under tribename, which are the keys the group list also uses when it opens a chat.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GroupSettingTalkingClickListener implements View.OnClickListener {
    final ManageGroupSettingActivity activity;

 

    GroupSettingTalkingClickListener(final ManageGroupSettingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		Bundle bundle = new Bundle();
        bundle.putString("tribeid", activity.groupId);
        bundle.putString("tribename", activity.groupInfo.userId);
        
        Intent intent = new Intent(activity, GroupTalkingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        	
	}
}
