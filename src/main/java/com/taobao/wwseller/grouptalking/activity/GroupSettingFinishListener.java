/*
 * Ends ManageGroupSettingActivity when the attached view is clicked.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class GroupSettingFinishListener implements View.OnClickListener {
    final ManageGroupSettingActivity activity;


    GroupSettingFinishListener(final ManageGroupSettingActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
