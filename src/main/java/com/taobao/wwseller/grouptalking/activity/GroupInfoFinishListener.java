/*
 * Ends the GroupInfoActivity when the view this listener is attached to is clicked.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class GroupInfoFinishListener implements View.OnClickListener {
    final GroupInfoActivity activity;


    GroupInfoFinishListener(final GroupInfoActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
