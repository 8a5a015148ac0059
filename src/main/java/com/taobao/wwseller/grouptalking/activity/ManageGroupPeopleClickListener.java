/*
 * On a click, opens GroupPeopleActivity from the group management screen through
 * IntentUtils.intentToClass.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class ManageGroupPeopleClickListener implements View.OnClickListener {
    final ManageGroupActivity activity;

 

    ManageGroupPeopleClickListener(final ManageGroupActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onClick(final View v) {
		IntentUtils.intentToClass(activity, GroupPeopleActivity.class, -1);
	}

}
