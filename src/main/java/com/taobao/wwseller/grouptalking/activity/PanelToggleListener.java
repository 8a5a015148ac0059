/*
 * Click handler that delegates to the activity's toggleSmilePanel and keeps no state of its own.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class PanelToggleListener implements View.OnClickListener {
    final GroupTalkingActivity activity;

    PanelToggleListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleSmilePanel();
    }
}
