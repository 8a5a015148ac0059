/*
 * Toggles the chat screen's action bar on each click: a bar that is showing is dismissed, and
 * otherwise onShowBar opens it with the expand panel.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class BarToggleClickListener implements View.OnClickListener {
    final GroupTalkingActivity activity;

    BarToggleClickListener(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		if (activity.actionBar.isShowing()) {
			activity.actionBar.dismiss();
		} else {
			activity.onShowBar(activity.expandPanel);
		}
		
	}
}
