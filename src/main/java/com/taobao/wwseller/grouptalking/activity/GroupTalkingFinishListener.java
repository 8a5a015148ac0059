/*
 * Click handler that closes the group chat screen by finishing the GroupTalkingActivity it was
 * built with.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class GroupTalkingFinishListener implements View.OnClickListener {
    final GroupTalkingActivity activity;

    GroupTalkingFinishListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
