/*
 * On a click, opens GroupInfoActivity from the group management screen through
 * IntentUtils.intentToClass.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class ManageGroupInfoClickListener implements View.OnClickListener {
    final ManageGroupActivity activity;


    ManageGroupInfoClickListener(final ManageGroupActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onClick(final View v) {
		IntentUtils.intentToClass(activity, GroupInfoActivity.class, -1);
	}
}
