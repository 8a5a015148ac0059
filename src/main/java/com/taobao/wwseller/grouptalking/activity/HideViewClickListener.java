/*
 * Hides the chat screen's smiley panel on a click. A panel that is already gone or invisible is
 * left as it is.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final GroupTalkingActivity activity;

    HideViewClickListener(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		if(activity.smilePanel.getVisibility() == View.VISIBLE){
			activity.smilePanel.setVisibility(View.GONE);
		}
		
	}
}
