/*
 * Click handler that closes the group people screen by finishing the activity it was built with.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class GroupPeopleFinishListener implements View.OnClickListener {
    final GroupPeopleActivity activity;

    GroupPeopleFinishListener(GroupPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
