/*
 * Restores the expand button's talk_bq_top background whenever the popup this listener is
 * registered on is dismissed.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.widget.PopupWindow;

import com.taobao.wwseller.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GroupTalkingActivity activity;

    PopupDismissListener(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onDismiss() {
		activity.expandButton.setBackgroundResource(R.drawable.talk_bq_top);
	}
}
