/*
 * Button handler that holds its ManageStrangerActivity and hands it to the static prompt method on
 * every click. The dialog and everything after it are handled by ManageStrangerActivity.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * Move-to-blacklist button. It delegates to the static ManageStrangerActivity.showFirstPromptDialog
 * for this activity.
 */
final class StrangerRefreshListener implements
        android.view.View.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerRefreshListener(
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final View view) {
        ManageStrangerActivity.showFirstPromptDialog (activity);
    }
}
