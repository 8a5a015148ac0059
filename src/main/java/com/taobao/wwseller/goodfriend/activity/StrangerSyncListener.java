package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Delete button. It delegates to the static ManageStrangerActivity.showSecondPromptDialog for this
 * activity.
 */
final class StrangerSyncListener implements View.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerSyncListener (
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final View view) {
        ManageStrangerActivity.showSecondPromptDialog (activity);
    }
}
