/*
 * Click handler that finishes CallUsActivity, returning to the screen beneath it in the back
 * stack. It holds the activity only for this call.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FinishCallUsListener implements View.OnClickListener {
    final CallUsActivity activity;

    //~--- constructors -------------------------------------------------------

    FinishCallUsListener(CallUsActivity paramCallUsActivity) {
        this.activity = paramCallUsActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
