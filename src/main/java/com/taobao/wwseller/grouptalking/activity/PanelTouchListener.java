/*
 * Touch handler that hides the smiley panel if it is visible and moves focus to the chat input.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
    final GroupTalkingActivity activity;

    PanelTouchListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.smilePanel.getVisibility() == View.VISIBLE) {
            activity.smilePanel.setVisibility(View.GONE);
        }
        activity.inputEdit.requestFocusFromTouch();
        // Returning false lets the touch continue to the touched view's own handling.
        return false;
    }
}
